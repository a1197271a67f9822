package deposit;

import aw.k_2;

import zv.l_2;

/**
 * Appends two newlines: "abc" becomes "abc\n\n" and null becomes "null\n\n".
 */
public final class NewlineAppender extends k_2 implements l_2 {
    public static final NewlineAppender INSTANCE = new NewlineAppender();

    public NewlineAppender() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        return str + "\n\n";
    }
}
