package core.reader.store.kv;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveza.adreader.activity.EvveZaApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** SharedPreferences files and the day format of the kv records. */
final class KvPrefs {
    private KvPrefs() {
    }

    static SharedPreferences of(String name) {
        return EvveZaApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Today as yyyy-MM-dd in the device's time zone. */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
