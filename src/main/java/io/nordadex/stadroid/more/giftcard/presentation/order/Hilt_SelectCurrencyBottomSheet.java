/*
 * Gives a bottom-sheet dialog fragment a lazily built dependency component, a context wrapper tied
 * to the fragment, and a one-time call into that component when it first attaches.
 * generatedComponent builds the FragmentComponentManager under a lock on first use. Both onAttach
 * overloads then create the wrapper through ensureContextWrapper and, guarded by injected, call
 * onRetry() on the component. getContext and onGetLayoutInflater hand out wrapped contexts, and
 * getDefaultViewModelProviderFactory wraps the superclass factory. The Activity overload rejects a
 * second attach to a different activity.
 */
package io.nordadex.stadroid.more.giftcard.presentation.order;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import giftorder.SelectCurrencyBottomSheet_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SelectCurrencyBottomSheet extends BottomSheetDialogFragment implements ComponentHolder {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager another thread
     * has fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SelectCurrencyBottomSheet() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test keeps two threads that both saw null from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // When set, getContext() keeps returning the wrapper while super.getContext() is null.
    public boolean contextReady;

    @Override
    public final Context getContext() {
        // Before any attach, super.getContext() is null and contextReady is still false, so
        // callers get null rather than a wrapper around nothing.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads may run for one attach, and this flag lets only the first of
        // them reach onRetry().
        if (!injected) {
            injected = true;
            ((SelectCurrencyBottomSheet_GeneratedInjector) this.generatedComponent()).onRetry();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a fresh wrapper, so views it inflates see a context that
        // leads back to this fragment.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, together with the wrapper, and decides whether getContext
            // keeps returning the wrapper after the host is gone.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Deprecated
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The wrapper is read before ensureContextWrapper runs, so the check compares against an
        // earlier attach. A first attach finds null and passes, while a wrapper bound to another
        // activity makes checkState throw IllegalStateException.
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A fragment kept across activities would hold a wrapper of the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((SelectCurrencyBottomSheet_GeneratedInjector) generatedComponent()).onRetry();
        }
    }

    /**
     * Set only by ensureContextWrapper and never cleared in this class, so it stays bound to the
     * first host activity.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to the library, which returns the factory used to build
        // this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
