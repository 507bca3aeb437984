/*
 * Holds integer identifiers for animation resources as static final fields. Most are initialized
 * directly in their declarations. Four of them are blank finals that get their values in the
 * static initializer instead: the fade-in, fade-out, slide-in-from-up and slide-out-from-top
 * entries. Because of that, those four are not compile-time constants. They cannot be used as
 * switch case labels, and they are read from this class at run time instead of being copied into
 * the code that uses them.
 */
package app.overlay;

public final class AnimationIds {
    /**
     * Blank final, so the compiler requires exactly one assignment to it in the static
     * initializer.
     */
    public static final int fade_in_animation;
    public static final int fade_in_animation_long = 0x7f01003b;
    public static final int fade_out_animation;
    public static final int fade_out_animation_long = 0x7f01003f;
    public static final int not_move_ani = 0x7f01005f;
    public static final int slide_in_from_bottom = 0x7f010064;
    public static final int slide_in_from_bottom_fast = 0x7f010065;
    public static final int slide_in_from_up;
    public static final int slide_out_from_bottom = 0x7f010067;
    public static final int slide_out_from_bottom_fast = 0x7f010068;
    public static final int slide_out_from_top;
    /**
     * Fields initialized with a literal like this are compile-time constants, so other classes get
     * the value copied in when they are compiled and must be recompiled if the value changes.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010017;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010018;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010019;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01001a;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001b;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001c;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001d;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001e;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001f;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010020;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010021;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010022;
    public static final int catalyst_fade_in = 0x7f010023;
    public static final int catalyst_fade_out = 0x7f010024;
    public static final int catalyst_push_up_in = 0x7f010025;
    public static final int catalyst_push_up_out = 0x7f010026;
    public static final int catalyst_slide_down = 0x7f010027;
    public static final int catalyst_slide_up = 0x7f010028;

    static {
        // The static initializer runs once, when the class is first initialized, and assigns each
        // blank final through a local variable before any code can read it.
        int fade_in = 0x7f01003a;
        fade_in_animation = fade_in;
        int fade_out = 0x7f01003e;
        fade_out_animation = fade_out;
        int slide_in_up = 0x7f010066;
        slide_in_from_up = slide_in_up;
        int slide_out_top = 0x7f010069;
        slide_out_from_top = slide_out_top;
    }
}
