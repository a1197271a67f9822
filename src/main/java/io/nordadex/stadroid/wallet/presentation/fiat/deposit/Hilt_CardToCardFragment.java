/*
 * Attaches the fragment to a dependency-injection component and hands it to
 * FragmentCallback.onFragmentReady on its first attach. generatedComponent lazily creates and
 * caches a FragmentComponentManager. initContextWrapper wraps the host context once, so getContext
 * and inflated views reach the component. Each onAttach overload creates that wrapper, then makes
 * the one-time call.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.deposit;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.exbito.app.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.deposit.ui.FragmentCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CardToCardFragment extends Fragment implements ComponentHolder {
    /**
     * Read from FragmentGetContextFix when the wrapper is built; if true, getContext returns the
     * wrapper even when the host context has become null.
     */
    public boolean hasBaseContext;
    /**
     * Volatile to make the lock-free first read in generatedComponent see a finished manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps onFragmentReady to one call per instance across both onAttach overloads.
     */
    public boolean injected = false;

    public Hilt_CardToCardFragment() {
        // Sets fragment_card_to_card as the layout Fragment inflates for its view.
        super(R.layout.fragment_card_to_card);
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
     * Reads the host context through super, because the overridden getContext would call straight
     * back into this method.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context base = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Context getContext() {
        // For example, before attach the base context is null and the flag is false, so the result
        // is null.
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
        // A wrapper made during an earlier attach must match the new activity, since it is kept
        // and not rebuilt.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentCallback) generatedComponent()).onFragmentReady((CardToCardFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The injected check keeps this from repeating the callback after a prior attach.
        if (!this.injected) {
            this.injected = true;
            ((FragmentCallback) generatedComponent()).onFragmentReady((CardToCardFragment) this);
        }
    }

    /**
     * Wraps the inflater in its own context tied to this fragment, separate from the cached
     * wrapper.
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
