/*
 * Ties the fragment to a dependency-injection component and, on first attach, notifies that
 * component through FiatPayInfoCallback.onRetry. generatedComponent creates a
 * FragmentComponentManager lazily under a lock. initContextWrapper wraps the host context once, so
 * getContext and the layout inflater expose the component. Each onAttach overload builds that
 * wrapper before the one-time callback.
 */
package io.nordadex.stadroid.wallet.presentation.fiat;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import wallet.fiat.coroutines.FiatPayInfoCallback;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FiatPayReceiptFragment extends Fragment implements ComponentHolder {
    /**
     * Set from the FragmentGetContextFix flag when the wrapper is made; when true, getContext
     * returns the cached wrapper even after the host context is null.
     */
    public boolean hasBaseContext;
    /**
     * Volatile, because generatedComponent reads it outside the lock before the second null check.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before the callback so that it fires once per instance across both onAttach
     * overloads.
     */
    public boolean injected = false;

    public Hilt_FiatPayReceiptFragment() {
    }

    public Hilt_FiatPayReceiptFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first caller to reach the lock creates the manager; later calls return its
     * component without locking.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Reads the raw host context through super, since the overridden getContext calls back
            // into this method.
            Context base = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Context getContext() {
        // Returns null only while the base context is null and the flag was not captured as true.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Fails if an earlier attach left a wrapper bound to another activity, because the wrapper
        // is never rebuilt.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The component must implement FiatPayInfoCallback, or this cast throws
            // ClassCastException.
            FiatPayInfoCallback callback = (FiatPayInfoCallback) generatedComponent();
            FiatPayReceiptFragment typedFragment = (FiatPayReceiptFragment) this;
            callback.onRetry();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FiatPayInfoCallback callback = (FiatPayInfoCallback) generatedComponent();
            FiatPayReceiptFragment typedFragment = (FiatPayReceiptFragment) this;
            callback.onRetry();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
