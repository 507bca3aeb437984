/*
 * Holds integer ids for animation resources as public constants, some set where they are declared
 * and the rest assigned once in the static initializer. Ids set at the declaration are
 * compile-time constants, so classes that read them copy the value in when they are compiled and
 * must be recompiled if a value changes. Ids assigned in the static block are blank finals. They
 * are read at run time, but they cannot be used as switch case labels.
 */
package app.anim;

public final class AnimationResIds {
    public static final int abc_fade_in = 2130771968;

    public static final int abc_fade_out = 2130771969;

    public static final int abc_grow_fade_in_from_bottom = 2130771970;

    public static final int abc_popup_enter = 2130771971;

    public static final int abc_popup_exit = 2130771972;

    public static final int abc_shrink_fade_out_from_bottom = 2130771973;

    public static final int abc_slide_in_bottom = 2130771974;

    public static final int abc_slide_in_top = 2130771975;

    public static final int abc_slide_out_bottom = 2130771976;

    public static final int abc_slide_out_top = 2130771977;

    public static final int abc_tooltip_enter = 2130771978;

    public static final int abc_tooltip_exit = 2130771979;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771991;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771992;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771993;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771994;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771995;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771996;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771997;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771998;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771999;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772000;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772001;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772002;

    /**
     * Blank final: it has no value here and is assigned in the static block below, like the other
     * fields declared without one.
     */
    public static final int fade_in_animation;

    public static final int fade_in_animation_long = 2130772027;

    public static final int fade_in_animation_regular;

    public static final int fade_out_animation;

    public static final int fade_out_animation_long = 2130772031;

    public static final int fade_out_animation_regular;

    public static final int not_move_ani;

    public static final int slide_in_from_bottom;

    public static final int slide_in_from_bottom_fast = 2130772069;

    public static final int slide_in_from_up = 2130772070;

    public static final int slide_out_from_bottom;

    public static final int slide_out_from_bottom_fast = 2130772072;

    public static final int slide_out_from_top = 2130772073;

    static {
        // Java requires each blank final above to be assigned exactly once in this block. Dropping
        // or repeating a line stops the class from compiling.
        fade_in_animation = 2130772026;
        fade_in_animation_regular = 2130772028;
        fade_out_animation = 2130772030;
        fade_out_animation_regular = 2130772032;
        not_move_ani = 2130772063;
        slide_in_from_bottom = 2130772068;
        slide_out_from_bottom = 2130772071;
    }
}
