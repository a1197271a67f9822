/*
 * Backs MyAddressBookFragment with a per-instance Dagger Hilt component, created on demand under a
 * lock, and a context wrapper built from the host context at attach. On the first attach, either
 * onAttach overload casts the component to FragmentCallback. It passes the fragment cast to
 * MyAddressBookFragment, so only that subclass can be attached. Context, layout inflater and view
 * model factory lookups are all routed through Hilt wrappers.
 */
package io.nordadex.stadroid.profile.addressbook;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import addressbook.FragmentCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MyAddressBookFragment extends BaseSettingFragment implements ComponentHolder {

    /**
     * Created once by initContextWrapper and never cleared, so getContext keeps returning it after
     * a later detach when the fix flag is true.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Read from the host context together with the wrapper, and false until the first wrapper is
     * made.
     */
    public boolean getContextFixDisabled;

    public volatile FragmentComponentManager componentManager = null;

    /**
     * Guards only the creation of componentManager.
     */
    public final Object componentLock = new Object();

    public boolean attachHandled = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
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
        // On a repeated attach, the earlier wrapper's activity must be the one now passed in.
        // Otherwise checkState fails with the message below.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is set before the callback, so if onFragmentAttached throws, a later attach
        // does not call it again.
        if (!this.attachHandled) {
            this.attachHandled = true;
            ((FragmentCallback) generatedComponent()).onFragmentAttached((MyAddressBookFragment) Hilt_MyAddressBookFragment.this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.attachHandled) {
            this.attachHandled = true;
            ((FragmentCallback) generatedComponent()).onFragmentAttached((MyAddressBookFragment) Hilt_MyAddressBookFragment.this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is kept as the delegate for view models Hilt does not create
        // itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
