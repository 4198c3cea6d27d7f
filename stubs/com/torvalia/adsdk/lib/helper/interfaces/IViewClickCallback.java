package com.torvalia.adsdk.lib.helper.interfaces;

/**
 * Stand-in for the ptg ad SDK's IViewClickCallback: the result of handling an ad click.
 */
public interface IViewClickCallback {
    void onSuccess();

    void onFailure(int code, String reason);
}
