package com.evveza.ad.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The "shake" hint of a shake banner, drawn without reading the motion sensor: a plain text the
 * banner shows over its picture.
 */
public class ShakeViewWithoutSensor extends TextView {

    public ShakeViewWithoutSensor(Context context) {
        this(context, null);
    }

    public ShakeViewWithoutSensor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("摇一摇");
    }
}
