package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cipher.StringCipher;

public class SettingsManager {

    public static SettingsManager instance;
    public static SettingsStore prefs;
    public static SharedPreferences.Editor editor;
    
    public Context context;
    public final String keyData = StringCipher.decode("",
    "");

    static {
        StringCipher.decode("",
                "");
    }

    public SettingsManager(Context context) {
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        this.context = context;
        prefs = new SettingsStore(context);
        editor = prefs.edit();
    }

    public static SettingsManager getInstance(Context context) {
        if(instance == null) {
            instance = new SettingsManager(context);
        }
        return instance;
    }

    // Returns a string of mask symbols as long as the input.
    public static String mask(String str) {
        StringBuilder sbu = new StringBuilder();
        for(int i = 0; i < str.length(); i++) {
            sbu.append(StringCipher.decode("", ""));
        }
        return sbu.toString();
    }

    public boolean isEnabled() {
        return prefs.getBoolean(StringCipher.decode("", ""), false);
    }

    public String getUsername() {
        return prefs.getString(StringCipher.decode("", ""), "");
    }

    public String getPassword() {
        return prefs.getString(StringCipher.decode("", ""), "");
    }

    public String getTrimmedValue() {
        return prefs.getString(StringCipher.decode("", ""), "")
                .replace(StringCipher.decode("", ""), "");
    }

    public String getConfig() {
        return prefs.getString(StringCipher.decode("", ""), "");
    }

    public String getProfile() {
        return prefs.getString(StringCipher.decode("", ""), "");
    }

    public int getVersion() {
        return prefs.getInt(StringCipher.decode("", ""), 0);
    }

    public String getToken() {
        return prefs.getString(StringCipher.decode("", ""), "");
    }

    public boolean isAutoStart() { return prefs.getBoolean(StringCipher.decode("", ""), false); }

    public boolean isFirstRun() {
        return prefs.getBoolean(StringCipher.decode("", ""), false);
    }

    public void setNotified(boolean b) {
        editor.putBoolean(StringCipher.decode("", ""), b).apply();
    }

    public void setSessionToken(String str) {
        editor.putString(StringCipher.decode("", ""), str).apply();
    }

    public void setSessionProfile(String str) {
        editor.putString(StringCipher.decode("", ""), str).apply();
    }
}
