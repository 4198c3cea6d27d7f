package com.baidu.mobads.sdk.api;

/**
 * Stand-in for the Baidu mobads SDK's native ad response; only the members the app reads.
 */
public interface NativeResponse {

    MaterialType getMaterialType();

    /**
     * The SDK's action type: 2 download, 3 deep link, others open a page.
     */
    int getAdActionType();

    /**
     * A native ad's material kind.
     */
    enum MaterialType {
        NORMAL, VIDEO, HTML
    }
}
