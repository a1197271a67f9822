package app.uniqueid;

import androidx.activity.v_2;

import java.util.Date;
import java.util.HashMap;

/**
 * URL-friendly unique id generator: encodes the current time in milliseconds
 * with a 64 character alphabet.
 */
public final class UniqueIdGenerator {
    public static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();

    public static int base = alphabet.length;
    public static int counter = 0;
    public static String lastStamp;
    public static HashMap charIndex = new HashMap(base);


    static {
        for (var i=0; i<base; i++) charIndex.put(alphabet[i], i);
    }

    /**
     * Base-64 digits, most significant first; the do-while makes 0 encode as "0". For example, 130
     * = 2*64 + 2 gives "22".
     */
    public static String encode(long number) {
        var stringBuffer = new StringBuilder();
        do {
            stringBuffer.insert(0, alphabet[(int) (number % base)]);
            number = number / base;
        } while(number > 0);
        return stringBuffer.toString();
    }

    // Ids created within the same millisecond get a "." and an encoded counter appended.
    public static String nextId() {
        var now = encode(new Date().getTime());
        // A new millisecond resets the counter, so the first id in a millisecond has no suffix and
        // repeats get ".0", ".1" and so on.
        if (!now.equals(lastStamp)) {
            lastStamp = now;
            counter = 0;
            return now;
        } else
            return v_2.i(now, ".").append(encode(counter++)).toString();
    }

}
