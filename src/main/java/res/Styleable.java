package res;

import foody.vn.deliverynow.R;

/**
 * The attributes of the design kit's views, as their constructors read them.
 */
public final class Styleable {
    public static final int[] CustomRobotoEditText = R.styleable.CustomRobotoEditText;
    public static final int CustomRobotoEditText_android_hint = R.styleable.CustomRobotoEditText_android_hint;
    public static final int CustomRobotoEditText_android_inputType = R.styleable.CustomRobotoEditText_android_inputType;
    public static final int CustomRobotoEditText_android_maxLength = R.styleable.CustomRobotoEditText_android_maxLength;
    public static final int CustomRobotoEditText_android_textAlignment = R.styleable.CustomRobotoEditText_android_textAlignment;
    public static final int CustomRobotoEditText_android_textColor = R.styleable.CustomRobotoEditText_android_textColor;
    public static final int CustomRobotoEditText_android_textColorHint = R.styleable.CustomRobotoEditText_android_textColorHint;
    public static final int CustomRobotoEditText_android_textDirection = R.styleable.CustomRobotoEditText_android_textDirection;
    public static final int CustomRobotoEditText_android_textSize = R.styleable.CustomRobotoEditText_android_textSize;
    public static final int CustomRobotoEditText_android_textStyle = R.styleable.CustomRobotoEditText_android_textStyle;
    public static final int CustomRobotoEditText_cret_underline_height = R.styleable.CustomRobotoEditText_cret_underline_height;
    public static final int CustomRobotoEditText_cret_underline_height_error = R.styleable.CustomRobotoEditText_cret_underline_height_error;
    public static final int CustomRobotoEditText_cret_underline_color = R.styleable.CustomRobotoEditText_cret_underline_color;
    public static final int CustomRobotoEditText_cret_underline_color_error = R.styleable.CustomRobotoEditText_cret_underline_color_error;
    public static final int CustomRobotoEditText_cret_error_text_size = R.styleable.CustomRobotoEditText_cret_error_text_size;
    public static final int CustomRobotoEditText_cret_error_text_margin_top = R.styleable.CustomRobotoEditText_cret_error_text_margin_top;
    public static final int CustomRobotoEditText_cret_error_text_color = R.styleable.CustomRobotoEditText_cret_error_text_color;
    public static final int CustomRobotoEditText_cret_edit_text_drawable_left_icon = R.styleable.CustomRobotoEditText_cret_edit_text_drawable_left_icon;
    public static final int CustomRobotoEditText_cret_edit_text_drawable_padding = R.styleable.CustomRobotoEditText_cret_edit_text_drawable_padding;
    public static final int CustomRobotoEditText_cret_edit_text_box_height = R.styleable.CustomRobotoEditText_cret_edit_text_box_height;
    public static final int CustomRobotoEditText_cret_edit_text_padding_left = R.styleable.CustomRobotoEditText_cret_edit_text_padding_left;
    public static final int CustomRobotoEditText_cret_text_weight = R.styleable.CustomRobotoEditText_cret_text_weight;
    public static final int CustomRobotoEditText_cret_typeface = R.styleable.CustomRobotoEditText_cret_typeface;
    public static final int CustomRobotoEditText_cret_text_clear_icon = R.styleable.CustomRobotoEditText_cret_text_clear_icon;
    public static final int CustomRobotoEditText_cret_password_show_icon = R.styleable.CustomRobotoEditText_cret_password_show_icon;
    public static final int CustomRobotoEditText_cret_password_hide_icon = R.styleable.CustomRobotoEditText_cret_password_hide_icon;
    public static final int CustomRobotoEditText_cret_icon_height = R.styleable.CustomRobotoEditText_cret_icon_height;
    public static final int CustomRobotoEditText_cret_icon_width = R.styleable.CustomRobotoEditText_cret_icon_width;
    public static final int CustomRobotoEditText_cret_icon_gap = R.styleable.CustomRobotoEditText_cret_icon_gap;
    public static final int CustomRobotoEditText_cret_enable_forgot = R.styleable.CustomRobotoEditText_cret_enable_forgot;
    public static final int CustomRobotoEditText_cret_forgot_divider_color = R.styleable.CustomRobotoEditText_cret_forgot_divider_color;
    public static final int CustomRobotoEditText_cret_forgot_divider_width = R.styleable.CustomRobotoEditText_cret_forgot_divider_width;
    public static final int CustomRobotoEditText_cret_forgot_divider_top_bottom_margin = R.styleable.CustomRobotoEditText_cret_forgot_divider_top_bottom_margin;
    public static final int CustomRobotoEditText_cret_forgot_divider_left_right_margin = R.styleable.CustomRobotoEditText_cret_forgot_divider_left_right_margin;
    public static final int CustomRobotoEditText_cret_forgot_text = R.styleable.CustomRobotoEditText_cret_forgot_text;
    public static final int CustomRobotoEditText_cret_forgot_text_color = R.styleable.CustomRobotoEditText_cret_forgot_text_color;
    public static final int CustomRobotoEditText_cret_forgot_text_size = R.styleable.CustomRobotoEditText_cret_forgot_text_size;

    private Styleable() {
    }
}
