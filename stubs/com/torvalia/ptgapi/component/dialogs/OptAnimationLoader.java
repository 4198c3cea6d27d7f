package com.torvalia.ptgapi.component.dialogs;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Stand-in for the ptg ad SDK's OptAnimationLoader: loads a view animation resource (a &lt;set&gt;
 * gives an AnimationSet).
 */
public class OptAnimationLoader {
    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
