/*
 * Holds fixed integer identifiers for layouts, one constant per layout name.
 */
package com.brirovia.adlibs;

public final class LayoutIds {
    /**
     * This is a blank final set in the static block, so callers read it at run time.
     */
    public static final int openx_ad_image_view;
    public static final int openx_ad_layout = 2130903061;
    public static final int place_autocomplete_fragment = 2130903063;
    public static final int place_autocomplete_item_powered_by_google = 2130903064;
    public static final int place_autocomplete_item_prediction = 2130903065;
    public static final int place_autocomplete_progress = 2130903066;

    static {
        openx_ad_image_view = 2130903060;
    }
}
