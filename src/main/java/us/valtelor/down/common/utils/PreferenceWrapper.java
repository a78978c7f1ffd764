package us.valtelor.down.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores settings in one SharedPreferences file of the app; get gives back the default for a key
 * that was never set.
 */
public class PreferenceWrapper {

    private SharedPreferences preferences;

    public PreferenceWrapper(Context context) {
        // The file is named after the package, so every PreferenceWrapper in the app shares one
        // file.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void set(String key, boolean value) {
        // apply() updates memory at once and writes to disk later, so a following get already sees
        // the value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void set(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void set(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * The cast is unchecked. A value stored under another type, such as a long read through
     * get(key, 0), fails only where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // getAll() reads every entry to look up one key. A key set to null is treated the same as
        // one never set.
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : (T) value;
    }
}
