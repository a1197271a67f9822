package vn;

import dagger.hilt.internal.Preconditions;

import android.content.Context;

import java.util.Set;
import dagger.hilt.EntryPoints;

public final class a_2 {

    /**
     * Returns the value bound for the @DisableFragmentGetContextFix flag, or true when nothing is
     * bound.
     */
    public static boolean a(Context context) {
        Set<Boolean> flags = ((a_3) EntryPoints.get(context, a_3.class)).e();
        // Fails when more than one value is bound, so the iterator below never has to choose
        // between values.
        Preconditions.checkState(flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");

        return flags.isEmpty() ? true : flags.iterator().next();
    }

    public interface a_3 {
        Set<Boolean> e();
    }
}
