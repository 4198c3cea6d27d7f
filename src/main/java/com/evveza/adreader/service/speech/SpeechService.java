package com.evveza.adreader.service.speech;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that keeps read-aloud (TTS) running while the reader is in the background. It is started by the
 * reader and runs until stopped; it is not bound.
 */
public class SpeechService extends Service {

    /** Stops the read-aloud service if it runs. */
    public static void stopService(Context context) {
        context.stopService(new Intent(context, SpeechService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
