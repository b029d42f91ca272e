/*
 * Keeps one SharedPreferences file, named by PrefsKeys.getPreferencesName() and opened in private
 * mode, behind a lazily created process-wide singleton. Each getter reads straight through and
 * returns the caller's default when the key is absent. Each setter opens its own editor, writes
 * one key and applies it.
 */
package app.storage.files;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppContext;
import app.device.info.PrefsKeys;

import java.util.Set;

/**
 * Preferences快捷操作.
 */
public class AppPreferences extends AppContext {

    private static final String PREFS_NAME = PrefsKeys.getPreferencesName();
    /**
     * Volatile is what makes the double-checked locking in getInstance correct: without it another
     * thread could see a non-null reference before the constructor's write to preferences is
     * visible.
     */
    private static volatile AppPreferences instance = null;

    private SharedPreferences preferences = null;

    private AppPreferences() {
        // AppContext.getContext() must already be set when getInstance is first called, or this
        // line fails.
        preferences = AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both passed the first check from each building an instance.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }

        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue){
        return preferences.getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue){
        return preferences.getInt(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once, so a following getBoolean sees the value, and writes to
        // disk in the background without reporting failure; separate put calls each commit
        // separately.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putFloat(String key, float value){
        preferences.edit().putFloat(key, value).apply();
    }

    public void putInt(String key, int value){
        preferences.edit().putInt(key, value).apply();
    }

    public void putStringSet(String key, Set<String> values) {
        preferences.edit().putStringSet(key, values).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
