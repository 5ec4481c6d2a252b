/*
 * Holds fixed integer identifiers for drawable images, with one public constant per image name,
 * for other code to pass wherever a drawable id is expected. Every constant except
 * openxad_initialize is a compile-time constant. openxad_initialize gets its value in the static
 * block, so callers read it from this class at run time instead of having it copied into their own
 * code. The class has no methods and no state beyond these constants.
 */
package com.brirovia.adlibs;

/**
 * Constants are listed in name order and their values rise in that same order, but the numbering
 * has gaps between some groups.
 */
public final class DrawableIds {
    /**
     * The cast notification ids run without a break from 2130837528 to 2130837532, with the
     * numbered frames and the named states sharing one run.
     */
    public static final int cast_ic_notification_0 = 2130837528;
    public static final int cast_ic_notification_1 = 2130837529;
    public static final int cast_ic_notification_2 = 2130837530;
    public static final int cast_ic_notification_connecting = 2130837531;
    public static final int cast_ic_notification_on = 2130837532;
    public static final int common_full_open_on_phone = 2130837533;
    /**
     * In each sign-in button set below, the base id is followed directly by its disabled, focused,
     * normal and pressed variants, so the base is one below its first variant: 2130837534 here,
     * then 2130837535.
     */
    public static final int common_google_signin_btn_icon_dark = 2130837534;
    public static final int common_google_signin_btn_icon_dark_disabled = 2130837535;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837536;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837537;
    public static final int common_google_signin_btn_icon_dark_pressed = 2130837538;
    public static final int common_google_signin_btn_icon_light = 2130837539;
    public static final int common_google_signin_btn_icon_light_disabled = 2130837540;
    public static final int common_google_signin_btn_icon_light_focused = 2130837541;
    public static final int common_google_signin_btn_icon_light_normal = 2130837542;
    public static final int common_google_signin_btn_icon_light_pressed = 2130837543;
    public static final int common_google_signin_btn_text_dark = 2130837544;
    public static final int common_google_signin_btn_text_dark_disabled = 2130837545;
    public static final int common_google_signin_btn_text_dark_focused = 2130837546;
    public static final int common_google_signin_btn_text_dark_normal = 2130837547;
    public static final int common_google_signin_btn_text_dark_pressed = 2130837548;
    public static final int common_google_signin_btn_text_light = 2130837549;
    public static final int common_google_signin_btn_text_light_disabled = 2130837550;
    public static final int common_google_signin_btn_text_light_focused = 2130837551;
    public static final int common_google_signin_btn_text_light_normal = 2130837552;
    public static final int common_google_signin_btn_text_light_pressed = 2130837553;
    public static final int common_ic_googleplayservices = 2130837554;
    /**
     * Numbering jumps from 2130837554 to 2130837557 at this point, so an id must not be worked out
     * by adding an offset to a neighbouring constant.
     */
    public static final int common_plus_signin_btn_icon_dark = 2130837557;
    public static final int common_plus_signin_btn_icon_dark_disabled = 2130837558;
    public static final int common_plus_signin_btn_icon_dark_focused = 2130837559;
    public static final int common_plus_signin_btn_icon_dark_normal = 2130837560;
    public static final int common_plus_signin_btn_icon_dark_pressed = 2130837561;
    public static final int common_plus_signin_btn_icon_light = 2130837562;
    public static final int common_plus_signin_btn_icon_light_disabled = 2130837563;
    public static final int common_plus_signin_btn_icon_light_focused = 2130837564;
    public static final int common_plus_signin_btn_icon_light_normal = 2130837565;
    public static final int common_plus_signin_btn_icon_light_pressed = 2130837566;
    public static final int common_plus_signin_btn_text_dark = 2130837567;
    public static final int common_plus_signin_btn_text_dark_disabled = 2130837568;
    public static final int common_plus_signin_btn_text_dark_focused = 2130837569;
    public static final int common_plus_signin_btn_text_dark_normal = 2130837570;
    public static final int common_plus_signin_btn_text_dark_pressed = 2130837571;
    public static final int common_plus_signin_btn_text_light = 2130837572;
    public static final int common_plus_signin_btn_text_light_disabled = 2130837573;
    public static final int common_plus_signin_btn_text_light_focused = 2130837574;
    public static final int common_plus_signin_btn_text_light_normal = 2130837575;
    public static final int common_plus_signin_btn_text_light_pressed = 2130837576;
    /**
     * Another jump, from 2130837576 to 2130837688, separates this group from the sign-in sets.
     */
    public static final int ic_plusone_medium_off_client = 2130837688;
    public static final int ic_plusone_small_off_client = 2130837689;
    public static final int ic_plusone_standard_off_client = 2130837690;
    public static final int ic_plusone_tall_off_client = 2130837691;
    public static final int inappad_1 = 2130837698;
    /**
     * Values follow name order, not numeric suffix, so inappad_1 + 1 is the value of inappad_10,
     * not inappad_2, and inappad_9 is the highest of the set at 2130837707.
     */
    public static final int inappad_10 = 2130837699;
    public static final int inappad_2 = 2130837700;
    public static final int inappad_3 = 2130837701;
    public static final int inappad_4 = 2130837702;
    public static final int inappad_5 = 2130837703;
    public static final int inappad_6 = 2130837704;
    public static final int inappad_7 = 2130837705;
    public static final int inappad_8 = 2130837706;
    public static final int inappad_9 = 2130837707;
    /**
     * Each inappad_world_n equals inappad_n + 10 for n from 1 to 10, for example 2130837698 + 10 =
     * 2130837708.
     */
    public static final int inappad_world_1 = 2130837708;
    public static final int inappad_world_10 = 2130837709;
    public static final int inappad_world_2 = 2130837710;
    public static final int inappad_world_3 = 2130837711;
    public static final int inappad_world_4 = 2130837712;
    public static final int inappad_world_5 = 2130837713;
    public static final int inappad_world_6 = 2130837714;
    public static final int inappad_world_7 = 2130837715;
    public static final int inappad_world_8 = 2130837716;
    public static final int inappad_world_9 = 2130837717;
    public static final int mk_icon = 2130837726;
    /**
     * Left blank here so that the static block supplies the value, which makes it not a constant
     * expression; the first read from another class triggers this class's initialization.
     */
    public static final int openxad_initialize;
    public static final int places_ic_clear = 2130837730;
    public static final int places_ic_search = 2130837731;
    public static final int powered_by_google_dark = 2130837742;
    public static final int powered_by_google_light = 2130837743;

    static {
        // A blank final must be assigned exactly once; a second assignment, or none at all, fails
        // compilation.
        openxad_initialize = 2130837727;
    }
}
