/*
 * Ties the fragment to a dependency-injection component and hands the fragment to that component
 * on its first attach. generatedComponent builds and caches a FragmentComponentManager on first
 * use. initContextWrapper wraps the host context so that getContext and inflated views carry the
 * component. Both onAttach overloads build that wrapper first, then pass the fragment once to
 * FiatPayInfoListener.onPayInfoAttached.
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

import wallet.fiat.coroutines.FiatPayInfoListener;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FiatPayInfoFragment extends Fragment implements ComponentHolder {
    /**
     * Taken from the FragmentGetContextFix flag when the wrapper is built; if true, getContext
     * keeps returning the wrapper after the host context is gone.
     */
    public boolean hasBaseContext;
    /**
     * Volatile so that the unlocked null test in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes the callback run once per instance, even when both onAttach overloads run.
     */
    public boolean injected = false;

    public Hilt_FiatPayInfoFragment() {
    }

    public Hilt_FiatPayInfoFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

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

    /**
     * Reads super.getContext rather than this class's getContext, which would call back into this
     * method; the wrapper is built once and not reset here.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context base = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    /**
     * Before attach, with a null base context and the flag false, this returns null rather than a
     * wrapper.
     */
    @Override
    public final Context getContext() {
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
        // A wrapper kept from an earlier attach must point at the same activity, because it is not
        // rebuilt.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FiatPayInfoListener) generatedComponent()).onPayInfoAttached((FiatPayInfoFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FiatPayInfoListener) generatedComponent()).onPayInfoAttached((FiatPayInfoFragment) this);
        }
    }

    /**
     * Wraps the inflater itself, apart from the cached wrapper, so that views inflated here can
     * reach the component.
     */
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
