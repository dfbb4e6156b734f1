package com.google.android.gms.appindexing;

public final class R
{
    public static final class attr
    {
        public static final int buttonSize = 2130903097;
        public static final int circleCrop = 2130903104;
        public static final int colorScheme = 2130903118;
        public static final int imageAspectRatio = 2130903166;
        public static final int imageAspectRatioAdjust = 2130903167;
        public static final int scopeUris = 2130903277;
    }

    public static final class color
    {
        public static final int common_action_bar_splitter = 2131034169;
        public static final int common_google_signin_btn_text_dark = 2131034170;
        public static final int common_google_signin_btn_text_dark_default = 2131034171;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034172;
        public static final int common_google_signin_btn_text_dark_focused = 2131034173;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034174;
        public static final int common_google_signin_btn_text_light = 2131034175;
        public static final int common_google_signin_btn_text_light_default = 2131034176;
        public static final int common_google_signin_btn_text_light_disabled = 2131034177;
        public static final int common_google_signin_btn_text_light_focused = 2131034178;
        public static final int common_google_signin_btn_text_light_pressed = 2131034179;
        public static final int common_plus_signin_btn_text_dark = 2131034180;
        public static final int common_plus_signin_btn_text_dark_default = 2131034181;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131034182;
        public static final int common_plus_signin_btn_text_dark_focused = 2131034183;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131034184;
        public static final int common_plus_signin_btn_text_light = 2131034185;
        public static final int common_plus_signin_btn_text_light_default = 2131034186;
        public static final int common_plus_signin_btn_text_light_disabled = 2131034187;
        public static final int common_plus_signin_btn_text_light_focused = 2131034188;
        public static final int common_plus_signin_btn_text_light_pressed = 2131034189;
    }

    public static final class drawable
    {
        public static final int common_full_open_on_phone = 2131165298;
        public static final int common_google_signin_btn_icon_dark = 2131165299;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131165300;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165301;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165302;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131165303;
        public static final int common_google_signin_btn_icon_light = 2131165304;
        public static final int common_google_signin_btn_icon_light_disabled = 2131165305;
        public static final int common_google_signin_btn_icon_light_focused = 2131165306;
        public static final int common_google_signin_btn_icon_light_normal = 2131165307;
        public static final int common_google_signin_btn_icon_light_pressed = 2131165308;
        public static final int common_google_signin_btn_text_dark = 2131165309;
        public static final int common_google_signin_btn_text_dark_disabled = 2131165310;
        public static final int common_google_signin_btn_text_dark_focused = 2131165311;
        public static final int common_google_signin_btn_text_dark_normal = 2131165312;
        public static final int common_google_signin_btn_text_dark_pressed = 2131165313;
        public static final int common_google_signin_btn_text_light = 2131165314;
        public static final int common_google_signin_btn_text_light_disabled = 2131165315;
        public static final int common_google_signin_btn_text_light_focused = 2131165316;
        public static final int common_google_signin_btn_text_light_normal = 2131165317;
        public static final int common_google_signin_btn_text_light_pressed = 2131165318;
        public static final int common_ic_googleplayservices = 2131165319;
        public static final int common_plus_signin_btn_icon_dark = 2131165320;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2131165321;
        public static final int common_plus_signin_btn_icon_dark_focused = 2131165322;
        public static final int common_plus_signin_btn_icon_dark_normal = 2131165323;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2131165324;
        public static final int common_plus_signin_btn_icon_light = 2131165325;
        public static final int common_plus_signin_btn_icon_light_disabled = 2131165326;
        public static final int common_plus_signin_btn_icon_light_focused = 2131165327;
        public static final int common_plus_signin_btn_icon_light_normal = 2131165328;
        public static final int common_plus_signin_btn_icon_light_pressed = 2131165329;
        public static final int common_plus_signin_btn_text_dark = 2131165330;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131165331;
        public static final int common_plus_signin_btn_text_dark_focused = 2131165332;
        public static final int common_plus_signin_btn_text_dark_normal = 2131165333;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131165334;
        public static final int common_plus_signin_btn_text_light = 2131165335;
        public static final int common_plus_signin_btn_text_light_disabled = 2131165336;
        public static final int common_plus_signin_btn_text_light_focused = 2131165337;
        public static final int common_plus_signin_btn_text_light_normal = 2131165338;
        public static final int common_plus_signin_btn_text_light_pressed = 2131165339;
    }

    public static final class id
    {
        public static final int adjust_height = 2131230752;
        public static final int adjust_width = 2131230753;
        public static final int auto = 2131230832;
        public static final int dark = 2131230990;
        public static final int icon_only = 2131231073;
        public static final int light = 2131231223;
        public static final int none = 2131231399;
        public static final int normal = 2131231400;
        public static final int standard = 2131231768;
        public static final int wide = 2131232156;
        public static final int wrap_content = 2131232158;
    }

    public static final class integer
    {
        public static final int google_play_services_version = 2131296259;
    }

    public static final class string
    {
        public static final int auth_google_play_services_client_facebook_display_name = 2131623968;
        public static final int auth_google_play_services_client_google_display_name = 2131623969;
        public static final int common_google_play_services_api_unavailable_text = 2131623970;
        public static final int common_google_play_services_enable_button = 2131623971;
        public static final int common_google_play_services_enable_text = 2131623972;
        public static final int common_google_play_services_enable_title = 2131623973;
        public static final int common_google_play_services_install_button = 2131623974;
        public static final int common_google_play_services_install_text_phone = 2131623975;
        public static final int common_google_play_services_install_text_tablet = 2131623976;
        public static final int common_google_play_services_install_title = 2131623977;
        public static final int common_google_play_services_invalid_account_text = 2131623978;
        public static final int common_google_play_services_invalid_account_title = 2131623979;
        public static final int common_google_play_services_network_error_text = 2131623980;
        public static final int common_google_play_services_network_error_title = 2131623981;
        public static final int common_google_play_services_notification_ticker = 2131623982;
        public static final int common_google_play_services_restricted_profile_text = 2131623983;
        public static final int common_google_play_services_restricted_profile_title = 2131623984;
        public static final int common_google_play_services_sign_in_failed_text = 2131623985;
        public static final int common_google_play_services_sign_in_failed_title = 2131623986;
        public static final int common_google_play_services_unknown_issue = 2131623987;
        public static final int common_google_play_services_unsupported_text = 2131623988;
        public static final int common_google_play_services_unsupported_title = 2131623989;
        public static final int common_google_play_services_update_button = 2131623990;
        public static final int common_google_play_services_update_text = 2131623991;
        public static final int common_google_play_services_update_title = 2131623992;
        public static final int common_google_play_services_updating_text = 2131623993;
        public static final int common_google_play_services_updating_title = 2131623994;
        public static final int common_google_play_services_wear_update_text = 2131623995;
        public static final int common_open_on_phone = 2131623996;
        public static final int common_signin_button_text = 2131623997;
        public static final int common_signin_button_text_long = 2131623998;
    }

    public static final class styleable
    {
        public static final int[] LoadingImageView = new int[] { 2130903104, 2130903166, 2130903167 };
        public static final int[] SignInButton = new int[] { 2130903097, 2130903118, 2130903277 };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
