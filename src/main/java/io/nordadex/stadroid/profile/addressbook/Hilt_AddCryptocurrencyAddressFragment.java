/*
 * Serves as the base of AddCryptocurrencyAddressFragment, giving each instance a lazily built
 * Dagger Hilt component and a context wrapper tied to the fragment. The first attach creates the
 * wrapper from the host context. It then casts the component to Refreshable and calls refresh
 * once. getContext and onGetLayoutInflater hand out wrapped contexts.
 * getDefaultViewModelProviderFactory routes view models through Hilt's fragment factory.
 */
package io.nordadex.stadroid.profile.addressbook;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import addressbook.Refreshable;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AddCryptocurrencyAddressFragment extends Fragment implements ComponentHolder {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean getContextFixDisabled;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock;

    /**
     * Set on the first attach so the component lookup and refresh run once per instance.
     */
    public boolean attachHandled;

    public Hilt_AddCryptocurrencyAddressFragment() {
        this.componentLock = new Object();
        this.attachHandled = false;
    }

    public Hilt_AddCryptocurrencyAddressFragment(int i) {
        super(i);
        this.componentLock = new Object();
        this.attachHandled = false;
    }

    @Override
    public final Context getContext() {
        // Before the wrapper exists the flag is still false, so a detached fragment gets null.
        // Once the flag is true, a detached fragment gets the wrapper kept from its earlier
        // attach.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager is built, and the
        // inner one stops two threads from each making a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // Fails only when a wrapper exists and its activity differs from this one, as when the
        // instance is attached again to a new activity. On a first attach the wrapper is null and
        // the check passes.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.attachHandled) {
            this.attachHandled = true;
            Refreshable refreshable = (Refreshable) generatedComponent();
            // The cast fails fast if this is not the expected subclass
            AddCryptocurrencyAddressFragment fragment = (AddCryptocurrencyAddressFragment) this;
            refreshable.refresh();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // With AndroidX, super.onAttach(Context) calls onAttach(Activity) when the host is an
        // activity. The injection normally runs there, so attachHandled is already true here.
        super.onAttach(context);
        initContextWrapper();
        if (!this.attachHandled) {
            this.attachHandled = true;
            Refreshable refreshable = (Refreshable) generatedComponent();
            // The cast fails fast if this is not the expected subclass
            AddCryptocurrencyAddressFragment fragment = (AddCryptocurrencyAddressFragment) this;
            refreshable.refresh();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapper around its own context and this fragment, so views
        // inflated through it see the fragment in their context chain.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
