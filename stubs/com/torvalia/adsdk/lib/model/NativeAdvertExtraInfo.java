package com.torvalia.adsdk.lib.model;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the ptg ad SDK's NativeAdvertExtraInfo: the host's views that click the ad and the
 * one that closes it.
 */
public class NativeAdvertExtraInfo {
    public List<View> clickViewList;
    public View closeView;
}
