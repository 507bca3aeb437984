/*
 * Holds int ids of animator, interpolator and motion spec resources as compile-time constants, so
 * code that loads such a resource passes one of these ids instead of a name. Each field is static
 * final with a constant initializer, so Java copies the value into every class that reads it.
 * Changing a value here takes effect in those classes only once they are recompiled.
 */
package app.resources4;

public final class AnimatorResources
{
  public static final int design_appbar_state_list_animator = 2130837504;

  public static final int design_fab_hide_motion_spec = 2130837505;

  public static final int design_fab_show_motion_spec = 2130837506;

  /**
   * The ids are not consecutive: 2130837506 is followed by 2130837513. No id may be computed from
   * another by adding an offset.
   */
  public static final int linear_indeterminate_line1_head_interpolator = 2130837513;

  public static final int linear_indeterminate_line1_tail_interpolator = 2130837514;

  public static final int linear_indeterminate_line2_head_interpolator = 2130837515;

  public static final int linear_indeterminate_line2_tail_interpolator = 2130837516;

  public static final int mtrl_btn_state_list_anim = 2130837517;

  public static final int mtrl_btn_unelevated_state_list_anim = 2130837518;

  public static final int mtrl_card_state_list_anim = 2130837519;

  public static final int mtrl_chip_state_list_anim = 2130837520;

  public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837521;

  public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837522;

  public static final int mtrl_extended_fab_hide_motion_spec = 2130837523;

  public static final int mtrl_extended_fab_show_motion_spec = 2130837524;

  public static final int mtrl_extended_fab_state_list_animator = 2130837525;

  public static final int mtrl_fab_hide_motion_spec = 2130837526;

  public static final int mtrl_fab_show_motion_spec = 2130837527;

  public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837528;

  public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837529;
}
