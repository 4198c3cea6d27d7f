package com.torvalia.ptgapi.utils;

/**
 * Stand-in for the ptg ad SDK's Transformer, which maps the ptg api's codes onto the SDK's constants.
 */
public class Transformer {
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    /** action 0 is an app download; any other action opens a page. */
    public static int ptgInteractionType(int action) {
        return action == 0 ? INTERACTION_TYPE_DOWNLOAD : INTERACTION_TYPE_LANDING_PAGE;
    }

    /** The ptg api's style code is the SDK's image mode. */
    public static int ptgImageMode(int style) {
        return style;
    }
}
