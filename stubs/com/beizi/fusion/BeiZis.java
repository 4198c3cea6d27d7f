package com.beizi.fusion;

import android.content.Context;

/**
 * Stand-in for the BeiZi ad SDK's entry point: init keeps the app id and privacy controller.
 */
public final class BeiZis {

    private static String appId;
    private static BeiZiCustomController controller;

    private BeiZis() {
    }

    public static void init(Context context, String id, BeiZiCustomController customController,
                            String oaidCert, boolean debug) {
        appId = id;
        controller = customController;
    }
}
