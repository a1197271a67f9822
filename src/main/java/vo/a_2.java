/*
 * Static setup that passes four Callables to to.a_2.a while the class initializes, in the order
 * h_2, b_2, c_2, f_2. Only the result for the b_2 Callable is kept, in field a. Each Callable
 * returns the single instance held by one nested holder class, so a holder is initialized by the
 * first call() that reads it.
 */
package vo;

import java.util.concurrent.Callable;

import scheduler.j_2;
import scheduler.k_2;

public final class a_2 {
    /**
     * Assigned once in the static block from the b_2 Callable, which supplies a_3.a.
     */
    public static final go.h_2 a;

    static {
        to.a_2.a(new h_2());
        a = to.a_2.a(new b_2());
        to.a_2.a(new c_2());
        k_2 instance = k_2.a;
        k_2 sameInstance = k_2.a;
        to.a_2.a(new f_2());
    }

    /**
     * Returns a_3.a, the po.b_2 instance behind field a; repeated calls return the same object.
     */
    public static final class b_2 implements Callable {
        @Override
        public final Object call() throws Exception {
            return a_3.a;
        }
    }

    public static final class h_2 implements Callable {
        @Override
        public final Object call() throws Exception {
            return g_2.a;
        }
    }

    public static final class f_2 implements Callable {
        @Override
        public final Object call() throws Exception {
            return e.a;
        }
    }

    public static final class c_2 implements Callable {
        @Override
        public final Object call() throws Exception {
            return d_2.a;
        }
    }

    // Holder classes: each instance is created on first access.
    public static final class e {
        public static final po.d_2 a = new po.d_2();
    }

    public static final class d_2 {
        public static final po.c_2 a = new po.c_2();
    }

    public static final class a_3 {
        public static final po.b_2 a = new po.b_2();
    }

    public static final class g_2 {
        public static final j_2 a = new j_2();
    }
}
