/*
 * Provides a single function object whose behaviour is fixed by kind. Kind 0 ignores its Void
 * input and yields Boolean.TRUE. Every other kind casts the input to a SupportSQLiteDatabase and
 * returns its w() result.
 */
package app.dispatch;

public final class ResultMapper implements o.a_2 {
    public static final ResultMapper CONSTANT_TRUE = new ResultMapper(0);
    public static final ResultMapper CHECKED_UNWRAPPER_SYNTHETIC = new ResultMapper(1);
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0: {
                Void value = (Void) obj;
                return Boolean.TRUE;
            }
            default: {
                androidx.sqlite.db.SupportSQLiteDatabase value = (androidx.sqlite.db.SupportSQLiteDatabase) obj;
                Object w = value.w();
                return w;
            }
        }
    }
}
