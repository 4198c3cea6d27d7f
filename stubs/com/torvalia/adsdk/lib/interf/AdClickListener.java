package com.torvalia.adsdk.lib.interf;

import android.view.View;

/**
 * Stand-in for the ptg ad SDK's AdClickListener: told of each delivered click with its click type
 * (ct): 4 click view, 5 enhanced shake, 1 shake, 0 hot area.
 */
public interface AdClickListener {
    void onClick(View view, int ct);
}
