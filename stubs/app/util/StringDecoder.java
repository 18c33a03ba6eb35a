// Stand-in for the app's string cipher: it decodes nothing, so the app's strings stay hidden.
package app.util;

public class StringDecoder {
    public static String decode(String str, String key) {
        return str;
    }
}
