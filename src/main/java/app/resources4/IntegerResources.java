/*
 * Holds int ids of integer resources as compile-time constants. Each field is an id, not the
 * integer it names: hide_password_duration holds 2131427354, not a duration. Code must look the
 * real value up by this id through the resource system and never use the field itself as a count
 * or a length of time.
 */
package app.resources4;

public final class IntegerResources
{
  public static final int abc_config_activityDefaultDur = 2131427328;

  public static final int abc_config_activityShortDur = 2131427329;

  /**
   * Ids skip from 2131427329 to 2131427336 here, and further gaps follow, so neighbouring fields
   * need not differ by one.
   */
  public static final int app_bar_elevation_anim_duration = 2131427336;

  public static final int bottom_sheet_slide_duration = 2131427337;

  public static final int cancel_button_image_alpha = 2131427341;

  public static final int config_tooltipAnimTime = 2131427343;

  public static final int design_snackbar_text_max_lines = 2131427349;

  public static final int design_tab_indicator_anim_duration_ms = 2131427350;

  public static final int hide_password_duration = 2131427354;

  /**
   * These six fields take consecutive ids, 2131427355 to 2131427360.
   */
  public static final int material_motion_duration_long_1 = 2131427355;

  public static final int material_motion_duration_long_2 = 2131427356;

  public static final int material_motion_duration_medium_1 = 2131427357;

  public static final int material_motion_duration_medium_2 = 2131427358;

  public static final int material_motion_duration_short_1 = 2131427359;

  public static final int material_motion_duration_short_2 = 2131427360;

  public static final int material_motion_path = 2131427361;

  public static final int mtrl_badge_max_character_count = 2131427363;

  public static final int mtrl_btn_anim_delay_ms = 2131427364;

  public static final int mtrl_btn_anim_duration_ms = 2131427365;

  public static final int mtrl_calendar_header_orientation = 2131427366;

  public static final int mtrl_calendar_selection_text_lines = 2131427367;

  public static final int mtrl_calendar_year_selector_span = 2131427368;

  public static final int mtrl_card_anim_delay_ms = 2131427369;

  public static final int mtrl_card_anim_duration_ms = 2131427370;

  public static final int mtrl_chip_anim_duration = 2131427371;

  public static final int mtrl_tab_indicator_anim_duration_ms = 2131427372;

  public static final int show_password_duration = 2131427376;

  public static final int status_bar_notification_info_maxnum = 2131427378;
}
