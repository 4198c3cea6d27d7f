package com.evveza.adreader.widget.desktop;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ShortcutActivity;

/**
 * The desktop reading widget (desktop widget type 1). It shows the app's name and a read button: tapping the
 * widget opens the app (shortcut type 4), tapping the button continues the last read book (shortcut type 5);
 * both go through {@link ShortcutActivity}.
 */
public class AppWidget extends AppWidgetProvider {
    /** Shortcut type that opens the app's main screen. */
    private static final int TYPE_OPEN_APP = 4;
    /** Shortcut type that opens the last read book. */
    private static final int TYPE_READ_LAST = 5;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_desktop);
        views.setTextViewText(R.id.widget_title, context.getApplicationInfo().loadLabel(context.getPackageManager()));
        views.setOnClickPendingIntent(R.id.widget_root, shortcutIntent(context, TYPE_OPEN_APP));
        views.setOnClickPendingIntent(R.id.widget_read, shortcutIntent(context, TYPE_READ_LAST));
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    private PendingIntent shortcutIntent(Context context, int type) {
        Intent intent = new Intent(context, ShortcutActivity.class);
        intent.putExtra("shortcut_bundle_type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, type, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
