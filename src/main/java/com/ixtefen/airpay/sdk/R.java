package com.ixtefen.airpay.sdk;

public final class R {
    public static final class anim {
        public static final int airpay_anim_rotation = 0x7f01000e;
        public static final int airpay_progress_anim = 0x7f01000f;
        public static final int airpay_slide_in_from_bottom = 0x7f010010;
        public static final int airpay_slide_out_to_bottom = 0x7f010011;
        public static final int anim_rotation = 0x7f010014;

        private anim() {
        }
    }

    public static final class color {
        public static final int airpay_btn_disabled_bg = 0x7f06001c;
        public static final int airpay_color_transparent = 0x7f06001d;
        public static final int airpay_common_popup_bg = 0x7f06001e;
        public static final int airpay_general_bg_page_alpha = 0x7f06001f;
        public static final int airpay_general_black = 0x7f060020;
        public static final int airpay_general_button_normal = 0x7f060021;
        public static final int airpay_general_divider = 0x7f060022;
        public static final int airpay_general_divider_tip_green = 0x7f060023;
        public static final int airpay_general_text_default_blue = 0x7f060024;
        public static final int airpay_general_text_default_blue_disabled = 0x7f060025;
        public static final int airpay_general_text_default_blue_highlight = 0x7f060026;
        public static final int airpay_general_text_default_hint = 0x7f060027;
        public static final int airpay_general_text_default_title = 0x7f060028;
        public static final int airpay_general_white = 0x7f060029;
        public static final int airpay_selector_half_screen_payment_text_action = 0x7f06002a;
        public static final int airpay_txt_color_grey = 0x7f06002b;
        public static final int airpay_txt_regular_color_blue = 0x7f06002c;
        public static final int com_ixtefen_beepay_popup_btn_txt = 0x7f0600c9;

        private color() {
        }
    }

    public static final class dimen {
        public static final int airpay_action_bar_height = 0x7f07034f;
        public static final int airpay_border_width = 0x7f070350;
        public static final int airpay_border_width_thin = 0x7f070351;
        public static final int airpay_general_divider = 0x7f070352;
        public static final int airpay_general_margin = 0x7f070353;
        public static final int airpay_item_payment_option_margin_end = 0x7f070354;
        public static final int airpay_item_payment_option_margin_start = 0x7f070355;
        public static final int airpay_margin_small = 0x7f070356;
        public static final int airpay_margin_xx_small = 0x7f070357;
        public static final int airpay_text_size_large = 0x7f070358;
        public static final int airpay_text_size_normal = 0x7f070359;
        public static final int airpay_text_size_small = 0x7f07035a;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int airpay_bg_opaque_gray_round_rectangle = 0x7f080059;
        public static final int airpay_btn_submit = 0x7f08005a;
        public static final int airpay_icon_checkbox = 0x7f08005b;
        public static final int airpay_icon_checkbox_checked = 0x7f08005c;
        public static final int airpay_icon_loading_white = 0x7f08005d;
        public static final int airpay_icon_network_error = 0x7f08005e;
        public static final int airpay_img_scroll = 0x7f08005f;
        public static final int airpay_indicator_circle = 0x7f080060;
        public static final int airpay_opt_input_bg = 0x7f080062;
        public static final int airpay_passcode_circle_highlight = 0x7f080063;
        public static final int airpay_passcode_circle_normal = 0x7f080064;
        public static final int airpay_popup_bg_white = 0x7f080065;
        public static final int airpay_sdk_icon_logo = 0x7f080066;
        public static final int airpay_sdk_icon_select = 0x7f080067;
        public static final int airpay_selector_checkbox = 0x7f080068;
        public static final int airpay_selector_color_payment_option_amount = 0x7f080069;
        public static final int airpay_webview_progress_bar = 0x7f08006a;
        public static final int icon_action_bar_back_arrow = 0x7f080494;
        public static final int icon_action_bar_navigation = 0x7f080495;
        public static final int icon_close_popup = 0x7f080498;

        private drawable() {
        }
    }

    private R() {
    }

    public static final class id {
        public static final int actionbar_title_back = 0x7f0a005a;
        public static final int actionbar_title_bottom_divider = 0x7f0a005c;
        public static final int actionbar_title_text = 0x7f0a005e;
        public static final int airpay_action_tv_title = 0x7f0a0065;
        public static final int airpay_container_root = 0x7f0a0066;
        public static final int airpay_half_layout_container = 0x7f0a0067;
        public static final int airpay_img_action_left = 0x7f0a0068;
        public static final int airpay_img_action_right = 0x7f0a0069;
        public static final int airpay_img_channel_icon = 0x7f0a006a;
        public static final int airpay_img_selection = 0x7f0a006b;
        public static final int airpay_ll_content_container = 0x7f0a006c;
        public static final int airpay_loading_text = 0x7f0a006d;
        public static final int airpay_loading_view = 0x7f0a006e;
        public static final int airpay_lv_payment_options = 0x7f0a006f;
        public static final int airpay_otp_field = 0x7f0a0070;
        public static final int airpay_passcode_layout_container = 0x7f0a0071;
        public static final int airpay_payment_option_footer = 0x7f0a0072;
        public static final int airpay_payment_password_field = 0x7f0a0073;
        public static final int airpay_payment_password_view = 0x7f0a0074;
        public static final int airpay_section_password_indicators = 0x7f0a0075;
        public static final int airpay_tv_action_left = 0x7f0a0076;
        public static final int airpay_tv_action_right = 0x7f0a0077;
        public static final int airpay_txt_channel_name = 0x7f0a0078;
        public static final int airpay_txt_description = 0x7f0a0079;
        public static final int airpay_webview_error_page = 0x7f0a007a;
        public static final int airpay_webview_main = 0x7f0a007b;
        public static final int airpay_webview_progress_bar = 0x7f0a007c;
        public static final int btn_cancel = 0x7f0a00ca;
        public static final int btn_comfire = 0x7f0a00cc;
        public static final int btn_submit = 0x7f0a00d6;
        public static final int com_ixtefen_beepay_center_message = 0x7f0a012b;
        public static final int com_ixtefen_beepay_center_message_title = 0x7f0a012c;
        public static final int header_bar = 0x7f0a0230;

        private id() {
        }
    }

    public static final class layout {
        public static final int airpay_activity_bank_opt = 0x7f0d0036;
        public static final int airpay_activity_creadit_card_verify = 0x7f0d0037;
        public static final int airpay_activity_half_screen_base = 0x7f0d0038;
        public static final int airpay_activity_payment_option = 0x7f0d0039;
        public static final int airpay_activity_payment_password = 0x7f0d003a;
        public static final int airpay_operation_view = 0x7f0d003e;
        public static final int airpay_passcode_view = 0x7f0d003f;
        public static final int airpay_payment_option_item_view = 0x7f0d0040;
        public static final int airpay_popup_layout = 0x7f0d0041;

        private layout() {
        }
    }

    public static final class string {
        public static final int airpay_action_bar_title_txt = 0x7f130098;
        public static final int airpay_description_webview_network_unavailable = 0x7f13009c;
        public static final int airpay_error_otp_limit_exceeded = 0x7f13009e;
        public static final int airpay_error_unknow = 0x7f13009f;
        public static final int airpay_label_bank_opt = 0x7f1300a6;
        public static final int airpay_label_bank_opt_hint = 0x7f1300a8;
        public static final int airpay_label_bank_passcode_description = 0x7f1300a9;
        public static final int airpay_label_cancel = 0x7f1300aa;
        public static final int airpay_label_change_payment_option = 0x7f1300ab;
        public static final int airpay_label_change_payment_option_description = 0x7f1300ac;
        public static final int airpay_label_done = 0x7f1300ad;
        public static final int airpay_label_enter_passcode = 0x7f1300ae;
        public static final int airpay_label_loading = 0x7f1300af;
        public static final int airpay_label_payment_password_verify_fail_title = 0x7f1300b0;
        public static final int airpay_label_success = 0x7f1300b2;
        public static final int airpay_msg_error_title = 0x7f1300b3;
        public static final int airpay_network_unavailable = 0x7f1300b6;
        public static final int airpay_text_string = 0x7f1300c1;
        public static final int foody_sdk_label_cancel = 0x7f1308ad;
        public static final int foody_sdk_label_cancel_confirmation = 0x7f1308ae;
        public static final int foody_sdk_label_cancel_confirmation_text = 0x7f1308af;
        public static final int foody_sdk_label_confirm = 0x7f1308b0;
        public static final int foody_sdk_label_enter_otp = 0x7f1308b1;
        public static final int foody_sdk_label_otp_code = 0x7f1308b2;
        public static final int foody_sdk_label_otp_msg = 0x7f1308b3;
        public static final int foody_sdk_label_resend_otp = 0x7f1308b4;
        public static final int foody_sdk_label_submit_otp = 0x7f1308b5;
        public static final int partner_account_link_label_failed_reason = 0x7f130af5;
        public static final int partner_account_link_label_reject = 0x7f130af6;
        public static final int partner_account_link_label_statement = 0x7f130af7;

        private string() {
        }
    }

    public static final class style {
        public static final int airpay_activity_transparent = 0x7f1403d1;
        public static final int airpay_dialog_transparent = 0x7f1403d2;
        public static final int airpay_scrollview_default = 0x7f1403d3;
        public static final int airpay_transparent_no_animation = 0x7f1403d4;
        public static final int airpay_view_feature_indicator = 0x7f1403d5;
        public static final int com_ixtefen_beepay_popup_body = 0x7f1403e9;
        public static final int com_ixtefen_beepay_popup_container = 0x7f1403ea;
        public static final int com_ixtefen_beepay_popup_content = 0x7f1403eb;
        public static final int com_ixtefen_beepay_popup_item_base = 0x7f1403ec;
        public static final int com_ixtefen_beepay_popup_title = 0x7f1403ed;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 0x7f160009;

        private xml() {
        }
    }
}
