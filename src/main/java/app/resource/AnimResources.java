/*
 * Declares the animation resource ids as int constants, all sharing the 0x7f01 prefix and listed
 * in ascending order of both name and value. Callers pass these ids wherever an animation resource
 * is expected. Most fields are initialised where they are declared. Five media_sdk fields are
 * blank finals that get their values in the static block at the end. That gives them ids from the
 * same sequence, but they are not compile-time constants.
 */
package app.resource;

/**
 * Holds only static constants. Nothing in it is meant to be instantiated or changed.
 */
public final class AnimResources {

	/**
	 * A static final int with a constant initialiser is a compile-time constant. Its value is
	 * inlined into every class that reads it, so changing a value here only takes effect once
	 * those callers are recompiled too.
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
	/**
	 * The values jump from 0x7f01000b to 0x7f010015. Ids are not contiguous, so no code should
	 * compute one id from another by offset.
	 */
	public static final int bs_list_item_in = 0x7f010015;
	public static final int bs_list_layout_anim_in = 0x7f010016;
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
	/**
	 * Another gap: 0x7f010028 is followed by 0x7f01002b. The same happens further down, for
	 * example 0x7f010041 to 0x7f010046 and 0x7f010058 to 0x7f01005f.
	 */
	public static final int decelerate_cubic = 0x7f01002b;
	public static final int design_bottom_sheet_slide_in = 0x7f01002c;
	public static final int design_bottom_sheet_slide_out = 0x7f01002d;
	public static final int design_snackbar_in = 0x7f01002e;
	public static final int design_snackbar_out = 0x7f01002f;
	public static final int dialog_enter_anim = 0x7f010032;
	public static final int dialog_exit_anim = 0x7f010033;
	public static final int dock_bottom_enter = 0x7f010036;
	public static final int dock_bottom_exit = 0x7f010037;
	public static final int fade_in_animation = 0x7f01003a;
	public static final int fade_in_animation_long = 0x7f01003b;
	public static final int fade_in_animation_regular = 0x7f01003c;
	public static final int fade_out_animation = 0x7f01003e;
	public static final int fade_out_animation_long = 0x7f01003f;
	public static final int fade_out_animation_regular = 0x7f010040;
	public static final int fragment_fast_out_extra_slow_in = 0x7f010041;
	/**
	 * The media_sdk entries run without gaps from 0x7f010046 to 0x7f010053, counting the five
	 * assigned in the static block.
	 */
	public static final int media_sdk_alpha_change = 0x7f010046;
	/**
	 * Blank final, assigned only in the static block below. Because it is not a constant variable,
	 * it cannot be used as a switch case label, and readers fetch it at run time instead of
	 * inlining it.
	 */
	public static final int media_sdk_close_bottom_to_top;
	public static final int media_sdk_close_exit = 0x7f010048;
	public static final int media_sdk_close_exit_up = 0x7f010049;
	public static final int media_sdk_close_top_to_bottom;
	public static final int media_sdk_close_vertical_exit;
	public static final int media_sdk_magic_enter_anim = 0x7f01004c;
	public static final int media_sdk_magic_exit_anim = 0x7f01004d;
	public static final int media_sdk_open_enter = 0x7f01004e;
	public static final int media_sdk_open_enter_up = 0x7f01004f;
	public static final int media_sdk_open_exit = 0x7f010050;
	public static final int media_sdk_open_exit_down = 0x7f010051;
	public static final int media_sdk_open_vertical_enter;
	public static final int media_sdk_pick_modal_in;
	public static final int media_sticker_in_from_bottom = 0x7f010054;
	public static final int media_sticker_out_from_top = 0x7f010055;
	public static final int mtrl_bottom_sheet_slide_in = 0x7f010056;
	public static final int mtrl_bottom_sheet_slide_out = 0x7f010057;
	public static final int mtrl_card_lowers_interpolator = 0x7f010058;
	public static final int not_move_ani = 0x7f01005f;
	public static final int popup_enter = 0x7f010060;
	public static final int popup_exit = 0x7f010061;
	public static final int progress_anim = 0x7f010062;
	public static final int slide_in_from_bottom = 0x7f010064;
	public static final int slide_in_from_bottom_fast = 0x7f010065;
	public static final int slide_in_from_up = 0x7f010066;
	public static final int slide_out_from_bottom = 0x7f010067;
	public static final int slide_out_from_bottom_fast = 0x7f010068;
	public static final int slide_out_from_top = 0x7f010069;

	static {
        // Each blank static final must be assigned exactly once here. Dropping or repeating any of
        // these five assignments is a compile error. The values fill the holes left in the
        // media_sdk sequence, for example 0x7f010047 between 0x7f010046 and 0x7f010048.
        media_sdk_close_bottom_to_top = 0x7f010047;
        media_sdk_close_top_to_bottom = 0x7f01004a;
        media_sdk_close_vertical_exit = 0x7f01004b;
        media_sdk_open_vertical_enter = 0x7f010052;
        media_sdk_pick_modal_in = 0x7f010053;
    }
}
