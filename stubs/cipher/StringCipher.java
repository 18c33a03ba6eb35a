// Stand-in for the app's string cipher under its second name: it decodes nothing, so the app's strings stay hidden.
package cipher;

import app.util.StringDecoder;

public class StringCipher extends StringDecoder {
}
