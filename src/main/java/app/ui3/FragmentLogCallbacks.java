/*
 * Lifecycle callbacks for a FragmentManager that pass each fragment's simple class name to
 * dm.m_2.b on attach and to dm.m_2.e on detach.
 */
package app.ui3;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Reports fragment lifecycle events by the fragment's simple class name;
 * failures while reporting are ignored.
 */
public final class FragmentLogCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public final void onFragmentAttached(
            FragmentManager fm,
            Fragment fragment,
            Context context
    ) {
        // Only Exception is caught, so an Error still propagates; getSimpleName gives "" for an
        // anonymous fragment class.
        try {
            dm.m_2.b(fragment.getClass().getSimpleName());
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onFragmentDetached(FragmentManager fm, Fragment fragment) {
        try {
            dm.m_2.e(fragment.getClass().getSimpleName());
        } catch (Exception ignored) {
        }
    }
}
