package com.evveza.adreader.service.download.apk;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the pending APK downloads once per start, then stops.
 * <p>
 * The pending downloads are system {@link DownloadManager} ids, kept comma-separated in the SharedPreferences file
 * {@link #PREFS_NAME}, key {@link #KEY_PENDING_IDS}. A finished download is handed to the package installer and
 * dropped from the list, a failed or vanished one is dropped, one still running or waiting stays.
 */
public class DownloadService extends Service {
    public static final String PREFS_NAME = "apk_download";
    public static final String KEY_PENDING_IDS = "pending_ids";
    private static final String APK_MIME = "application/vnd.android.package-archive";

    /** Starts the service, which checks the pending APK downloads. */
    public static void startCheck(Context context) {
        context.startService(new Intent(context, DownloadService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkPending();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void checkPending() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_PENDING_IDS, "");
        if (TextUtils.isEmpty(stored)) {
            return;
        }
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        List<String> remaining = new ArrayList<>();
        for (String item : stored.split(",")) {
            long id;
            try {
                id = Long.parseLong(item.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
                if (cursor == null || !cursor.moveToFirst()) {
                    continue;
                }
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    String localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(localUri)) {
                        install(Uri.parse(localUri));
                    }
                } else if (status != DownloadManager.STATUS_FAILED) {
                    remaining.add(String.valueOf(id));
                }
            }
        }
        prefs.edit().putString(KEY_PENDING_IDS, TextUtils.join(",", remaining)).apply();
    }

    private void install(Uri apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, APK_MIME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
