/*
 * Wraps a single SharedPreferences file held in a static field, so once the first instance has
 * opened it, every instance reads and writes the same store. The account number and PIN have their
 * own accessors, while the generic save and get methods take any key. Each save opens an editor
 * and calls apply, which updates memory at once and writes to disk in the background. Absent keys
 * read back as an empty string, an empty set, zero or false.
 */
package mu.supertote.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrefUtils {
    private static SharedPreferences sharedPrefs;

    private final static String PREF_USER_ACCOUNT_NUMBER = "PREF_ACCOUNT_NUMBER";
    private final static String PREF_USER_ACCOUNT_PIN = "PREF_ACCOUNT_PIN";

    private PrefUtils() {
    }

    public PrefUtils(Context context) {
        // Only the context passed to the first constructed instance opens the file; contexts
        // passed later are ignored.
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("mu.supertote.android", Context.MODE_PRIVATE);
        }
    }

    public void saveUserCredentials(String accountNumber, String accountPin) {
        savePrefString(PREF_USER_ACCOUNT_NUMBER, accountNumber);
        savePrefString(PREF_USER_ACCOUNT_PIN, accountPin);
    }

    public void clearUserCredentials() {
        // putString with null removes the key, so both credential getters then return the
        // empty-string default.
        saveUserCredentials(null, null);
    }

    public String getAccountNumber() {
        return getPrefString(PREF_USER_ACCOUNT_NUMBER);
    }

    public String getAccountPin() {
        return getPrefString(PREF_USER_ACCOUNT_PIN);
    }

    private void savePrefString(String key, String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        editor.apply();
    }

    public void savePrefStringArray(String key, List<String> values) {
        // Duplicates collapse and order is not kept: [a, b, a] is saved as {a, b}.
        Set<String> factoredValues = new HashSet<>(values);
        SharedPreferences.Editor editor = getEditor();
        editor.putStringSet(key, factoredValues);
        editor.apply();
    }

    public void savePrefBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = getEditor();
        // A null Boolean throws NullPointerException when it is unboxed here.
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void savePrefInteger(String key, int value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, value);
        editor.apply();
    }

    public void savePrefLong(String key, long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    private String getPrefString(String key) {
        return sharedPrefs.getString(key, "");
    }

    public Set<String> getPrefStringArray(String key) {
        return sharedPrefs.getStringSet(key, new HashSet<>());
    }

    public int getPrefInteger(String key) {
        return sharedPrefs.getInt(key, 0);
    }

    public long getPrefLong(String key) {
        return sharedPrefs.getLong(key, 0);
    }

    public boolean getPrefBoolean(String key) {
        return sharedPrefs.getBoolean(key, false);
    }

    private SharedPreferences.Editor getEditor() {
        return sharedPrefs.edit();
    }
}
