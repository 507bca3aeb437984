/*
 * Holds one named int per field and has no methods or logic. Most fields are compile-time
 * constants. The hidden_object_* and select_box_* fields are blank finals that the static block
 * fills in, so they differ in inlining, switch labels and class initialization, as noted below.
 * Names are in alphabetical order, values rise in the same order, and no two names share a value,
 * so each int here maps back to exactly one name.
 */
package com.dalveren.selectionview;

public final class DimenResources {
  /**
   * A field with a literal initializer is a constant variable, so javac copies its value into
   * every class that reads it; a changed number here reaches those classes only after they are
   * recompiled too.
   */
  public static final int abc_action_bar_content_inset_material = 2131165945;
  
  public static final int abc_action_bar_content_inset_with_nav = 2131165946;
  
  public static final int abc_action_bar_default_height_material = 2131165947;
  
  public static final int abc_action_bar_default_padding_end_material = 2131165948;
  
  public static final int abc_action_bar_default_padding_start_material = 2131165949;
  
  public static final int abc_action_bar_elevation_material = 2131165950;
  
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165951;
  
  public static final int abc_action_bar_overflow_padding_end_material = 2131165952;
  
  public static final int abc_action_bar_overflow_padding_start_material = 2131165953;
  
  public static final int abc_action_bar_stacked_max_height = 2131165954;
  
  public static final int abc_action_bar_stacked_tab_max_width = 2131165955;
  
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165956;
  
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165957;
  
  public static final int abc_action_button_min_height_material = 2131165958;
  
  public static final int abc_action_button_min_width_material = 2131165959;
  
  public static final int abc_action_button_min_width_overflow_material = 2131165960;
  
  /**
   * Because its initializer is a constant expression, a field like this can serve as a switch case
   * label or an annotation element value.
   */
  public static final int abc_alert_dialog_button_bar_height = 2131165961;
  
  public static final int abc_alert_dialog_button_dimen = 2131165962;
  
  public static final int abc_button_inset_horizontal_material = 2131165963;
  
  public static final int abc_button_inset_vertical_material = 2131165964;
  
  public static final int abc_button_padding_horizontal_material = 2131165965;
  
  public static final int abc_button_padding_vertical_material = 2131165966;
  
  public static final int abc_cascading_menus_min_smallest_width = 2131165967;
  
  public static final int abc_config_prefDialogWidth = 2131165968;
  
  public static final int abc_control_corner_material = 2131165969;
  
  public static final int abc_control_inset_material = 2131165970;
  
  public static final int abc_control_padding_material = 2131165971;
  
  public static final int abc_dialog_corner_radius_material = 2131165972;
  
  /**
   * Callers should use the names rather than compare against the raw numbers, since the numbers
   * carry no meaning of their own in this class.
   */
  public static final int abc_dialog_fixed_height_major = 2131165973;
  
  public static final int abc_dialog_fixed_height_minor = 2131165974;
  
  public static final int abc_dialog_fixed_width_major = 2131165975;
  
  public static final int abc_dialog_fixed_width_minor = 2131165976;
  
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165977;
  
  public static final int abc_dialog_list_padding_top_no_title = 2131165978;
  
  public static final int abc_dialog_min_width_major = 2131165979;
  
  public static final int abc_dialog_min_width_minor = 2131165980;
  
  public static final int abc_dialog_padding_material = 2131165981;
  
  public static final int abc_dialog_padding_top_material = 2131165982;
  
  public static final int abc_dialog_title_divider_material = 2131165983;
  
  public static final int abc_disabled_alpha_material_dark = 2131165984;
  
  public static final int abc_disabled_alpha_material_light = 2131165985;
  
  public static final int abc_dropdownitem_icon_width = 2131165986;
  
  public static final int abc_dropdownitem_text_padding_left = 2131165987;
  
  public static final int abc_dropdownitem_text_padding_right = 2131165988;
  
  public static final int abc_edit_text_inset_bottom_material = 2131165989;
  
  public static final int abc_edit_text_inset_horizontal_material = 2131165990;
  
  public static final int abc_edit_text_inset_top_material = 2131165991;
  
  public static final int abc_floating_window_z = 2131165992;
  
  public static final int abc_list_item_height_large_material = 2131165993;
  
  public static final int abc_list_item_height_material = 2131165994;
  
  public static final int abc_list_item_height_small_material = 2131165995;
  
  public static final int abc_list_item_padding_horizontal_material = 2131165996;
  
  public static final int abc_panel_menu_list_width = 2131165997;
  
  public static final int abc_progress_bar_height_material = 2131165998;
  
  public static final int abc_search_view_preferred_height = 2131165999;
  
  public static final int abc_search_view_preferred_width = 2131166000;
  
  public static final int abc_seekbar_track_background_height_material = 2131166001;
  
  public static final int abc_seekbar_track_progress_height_material = 2131166002;
  
  public static final int abc_select_dialog_padding_start_material = 2131166003;
  
  /**
   * Values jump from 2131166003 to 2131166007 here, so the numbering has gaps, and a value cannot
   * be worked out from a name's position in the list.
   */
  public static final int abc_switch_padding = 2131166007;
  
  public static final int abc_text_size_body_1_material = 2131166008;
  
  public static final int abc_text_size_body_2_material = 2131166009;
  
  public static final int abc_text_size_button_material = 2131166010;
  
  public static final int abc_text_size_caption_material = 2131166011;
  
  public static final int abc_text_size_display_1_material = 2131166012;
  
  public static final int abc_text_size_display_2_material = 2131166013;
  
  public static final int abc_text_size_display_3_material = 2131166014;
  
  public static final int abc_text_size_display_4_material = 2131166015;
  
  public static final int abc_text_size_headline_material = 2131166016;
  
  public static final int abc_text_size_large_material = 2131166017;
  
  public static final int abc_text_size_medium_material = 2131166018;
  
  public static final int abc_text_size_menu_header_material = 2131166019;
  
  public static final int abc_text_size_menu_material = 2131166020;
  
  public static final int abc_text_size_small_material = 2131166021;
  
  public static final int abc_text_size_subhead_material = 2131166022;
  
  public static final int abc_text_size_subtitle_material_toolbar = 2131166023;
  
  public static final int abc_text_size_title_material = 2131166024;
  
  public static final int abc_text_size_title_material_toolbar = 2131166025;
  
  /**
   * Reading a constant field such as this one does not trigger initialization of DimenResources,
   * so it does not run the static block either.
   */
  public static final int compat_button_inset_horizontal_material = 2131166094;
  
  public static final int compat_button_inset_vertical_material = 2131166095;
  
  public static final int compat_button_padding_horizontal_material = 2131166096;
  
  public static final int compat_button_padding_vertical_material = 2131166097;
  
  public static final int compat_control_corner_material = 2131166098;
  
  public static final int compat_notification_large_icon_max_height = 2131166099;
  
  public static final int compat_notification_large_icon_max_width = 2131166100;
  
  /**
   * Another gap in the numbering: the compat_* values end at 2131166100 and this one starts at
   * 2131166182.
   */
  public static final int disabled_alpha_material_dark = 2131166182;
  
  public static final int disabled_alpha_material_light = 2131166183;
  
  /**
   * A blank final with no initializer; Java requires each such field to be assigned exactly once
   * in the static block, which does so below. Since it is not a constant variable, callers read it
   * through the field at run time instead of inlining it, so changing its number needs no
   * recompile of readers.
   */
  public static final int hidden_object_drawable_size;
  
  public static final int hidden_object_inner_square_corner_radius;
  
  public static final int hidden_object_inner_square_side;
  
  public static final int hidden_object_outer_square_corner_length;
  
  public static final int hidden_object_outer_square_corner_thickness;
  
  /**
   * The six hidden_object_* fields get consecutive values from 2131166260 to 2131166265. These sit
   * between disabled_alpha_material_light and highlight_alpha_material_colored, so value order
   * still follows name order.
   */
  public static final int hidden_object_outer_square_side;
  
  /**
   * Literal constants resume here and keep the inlining behaviour described for the earlier
   * constant fields.
   */
  public static final int highlight_alpha_material_colored = 2131166266;
  
  public static final int highlight_alpha_material_dark = 2131166267;
  
  public static final int highlight_alpha_material_light = 2131166268;
  
  public static final int hint_alpha_material_dark = 2131166269;
  
  public static final int hint_alpha_material_light = 2131166270;
  
  public static final int hint_pressed_alpha_material_dark = 2131166271;
  
  public static final int hint_pressed_alpha_material_light = 2131166272;
  
  /**
   * The notification_* values run without gaps from 2131166611 to 2131166625, one per name in
   * alphabetical order.
   */
  public static final int notification_action_icon_size = 2131166611;
  
  public static final int notification_action_text_size = 2131166612;
  
  public static final int notification_big_circle_margin = 2131166613;
  
  public static final int notification_content_margin_start = 2131166614;
  
  public static final int notification_large_icon_height = 2131166615;
  
  public static final int notification_large_icon_width = 2131166616;
  
  public static final int notification_main_column_padding_top = 2131166617;
  
  public static final int notification_media_narrow_margin = 2131166618;
  
  public static final int notification_right_icon_size = 2131166619;
  
  public static final int notification_right_side_padding_top = 2131166620;
  
  public static final int notification_small_icon_background_padding = 2131166621;
  
  public static final int notification_small_icon_size_as_large = 2131166622;
  
  public static final int notification_subtext_size = 2131166623;
  
  public static final int notification_top_pad = 2131166624;
  
  public static final int notification_top_pad_large_text = 2131166625;
  
  /**
   * Like the hidden_object_* fields, this one cannot be a switch case label or an annotation
   * value; code that has to branch on it must use if/else comparisons.
   */
  public static final int select_box_corner_length;
  
  public static final int select_box_corner_thickness;
  
  public static final int select_box_corner_touch_area_padding;
  
  /**
   * The tooltip_* values run without gaps from 2131166690 to 2131166697 and end the list.
   */
  public static final int tooltip_corner_radius = 2131166690;
  
  public static final int tooltip_horizontal_padding = 2131166691;
  
  public static final int tooltip_margin = 2131166692;
  
  public static final int tooltip_precise_anchor_extra_offset = 2131166693;
  
  public static final int tooltip_precise_anchor_threshold = 2131166694;
  
  public static final int tooltip_vertical_padding = 2131166695;
  
  public static final int tooltip_y_offset_non_touch = 2131166696;
  
  public static final int tooltip_y_offset_touch = 2131166697;
  
  static {
    // The first access to any blank-final field here, or any other trigger of class
    // initialization, runs this block once. Its assignments give those fields their values, and
    // the compiler rejects the class if any of them is left unassigned or is assigned twice.
    hidden_object_drawable_size = 2131166260;
    hidden_object_inner_square_corner_radius = 2131166261;
    hidden_object_inner_square_side = 2131166262;
    hidden_object_outer_square_corner_length = 2131166263;
    hidden_object_outer_square_corner_thickness = 2131166264;
    hidden_object_outer_square_side = 2131166265;
    // The select_box_* values from 2131166664 to 2131166666 fall between
    // notification_top_pad_large_text and tooltip_corner_radius, which keeps value order in line
    // with name order.
    select_box_corner_length = 2131166664;
    select_box_corner_thickness = 2131166665;
    select_box_corner_touch_area_padding = 2131166666;
  }
}
