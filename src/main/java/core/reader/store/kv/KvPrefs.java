package core.reader.store.kv;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveza.adreader.activity.EvveZaApplication;

/** SharedPreferences files of the kv records. */
final class KvPrefs {
    private KvPrefs() {
    }

    static SharedPreferences of(String name) {
        return EvveZaApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
