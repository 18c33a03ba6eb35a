package app.prefs;

import android.content.Context;

import cipher.StringCipher;

public class Bootstrap {
    
    public static Bootstrap instance;

    static {
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        StringCipher.decode("", "");
    }

    public Bootstrap(Context context) {
    }
}
