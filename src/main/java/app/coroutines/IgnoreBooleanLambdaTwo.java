package app.coroutines;

/**
 * One-argument callback that unboxes a Boolean and discards it.
 */
public final class IgnoreBooleanLambdaTwo extends aw.k_2 implements zv.l_2 {
    public static final app.coroutines.IgnoreBooleanLambdaTwo INSTANCE = new IgnoreBooleanLambdaTwo();

    public IgnoreBooleanLambdaTwo() {
        super(1);
    }

    @Override()
    public final java.lang.Object invoke(java.lang.Object p1) {
        ((Boolean) p1).booleanValue();
        return nv.m_2.a;
    }
}
