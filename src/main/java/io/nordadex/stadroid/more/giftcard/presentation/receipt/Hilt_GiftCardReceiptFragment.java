/*
 * Extends BaseSettingFragment with a lazily created dependency component, a context wrapper bound
 * to the fragment, and a single call to refresh() on that component the first time it attaches.
 * generatedComponent creates the FragmentComponentManager under componentLock when first needed.
 * Both onAttach overloads build the wrapper through ensureContextWrapper before the guarded
 * refresh() call. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory expose
 * that wrapper and a wrapped view-model factory. Retaining the fragment across activities is
 * refused by the check in the Activity overload.
 */
package io.nordadex.stadroid.more.giftcard.presentation.receipt;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import giftcard.receipt.Refreshable;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_GiftCardReceiptFragment extends BaseSettingFragment implements ComponentHolder {
    /**
     * Volatile so that a thread skipping the lock in generatedComponent never sees a partly built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_GiftCardReceiptFragment() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // The first null test avoids locking on later calls, and the second, inside the lock,
        // ensures that only one manager is ever assigned.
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
        // Returns null while the fragment has no host, unless contextReady was set when the
        // wrapper was made.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Set before the call, so a second onAttach during the same attach does not call refresh()
        // again.
        if (!injected) {
            injected = true;
            ((Refreshable) generatedComponent()).refresh();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built around the inflater on every call, tying inflated views to this
        // fragment.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Created at most once; later calls, including those from getContext, reuse the same
        // wrapper.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Deprecated
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Copied before ensureContextWrapper may fill it, so that a null here means this is the
        // first attach and the check passes.
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A fragment kept across activities would hold a wrapper of the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((Refreshable) generatedComponent()).refresh();
        }
    }

    /**
     * Holds the wrapper for the first activity this fragment attached to; nothing in this class
     * resets it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The library wraps the superclass default factory, and view models obtained without an
        // explicit factory come from the result.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
