/*
 * Gives the backup step of the software second-factor setup, a plain androidx Fragment with no
 * layout set in a constructor, a fragment component shared by its context, inflater and view model
 * factory. The first attach wraps the host context and casts the component to SecondFactorListener
 * to call onSecondFactorChanged once. The overridden lifecycle and context methods are final, so
 * subclasses cannot change this wiring.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.ComponentHolder;

import app.secondfactor.coroutines.SecondFactorListener;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SoftwareSecondFactorStepsBackupFragment extends Fragment implements ComponentHolder {
    /**
     * Written once under componentLock, and volatile so that readers outside the lock see it fully
     * built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Example: two threads calling at once both see null; one builds the manager inside the
        // lock, and the other finds it set and reuses it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextWrapperChecked) {
            return null;
        }
        ensureContextWrapper();
        // This may be the cached wrapper even after detach, when contextWrapperChecked is true.
        return contextWrapper;
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Copy of the fix-disabled flag for the host context, written alongside the wrapper.
     */
    public boolean contextWrapperChecked;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The local copy captures the previous wrapper before ensureContextWrapper can create one.
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            // The flag is set first, then onSecondFactorChanged is called, so neither overload
            // repeats it for this instance.
            injected = true;
            ((SecondFactorListener) generatedComponent()).onSecondFactorChanged();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before the once-only step, so getContext returns it during that
        // call.
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            injected = true;
            ((SecondFactorListener) generatedComponent()).onSecondFactorChanged();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps Fragment's default factory so that view models provided by the component resolve
        // first.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
