/*
 * Brings Hilt injection to the withdraw-limitation dialog, built on androidx DialogFragment. The
 * dialog's context is replaced by a FragmentContextWrapper created on first need, and a
 * FragmentComponentManager supplies its component lazily. When the dialog first attaches, the
 * component is cast to WithdrawLimitationDialogFragmentInjector and its dismiss method is called.
 * Because both onAttach overloads run that block behind the shared injected flag, the call happens
 * at most once per dialog instance.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import app.withdraw.listeners.WithdrawLimitationDialogFragmentInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WithdrawLimitationDialogFragment extends DialogFragment implements ComponentHolder {

    /**
     * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the first host context.
     * When true, getContext returns the wrapper even after the dialog's raw context is null.
     */
    public boolean contextInitialized;

    /**
     * Marked volatile so that the manager reference published under the lock is safely visible to
     * the unlocked check.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Skipped when a wrapper already exists, so the dialog keeps the wrapper from its first host
     * context.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock creates a single manager even if two threads ask
        // for the component at once.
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
        // Before attach, the raw context is null and contextInitialized is false, so null is
        // returned; afterwards, the wrapper replaces the raw context.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // injected is set first, so dismiss on the injector runs only for the first attach pass,
        // not for the second overload or a re-attach.
        if (!injected) {
            injected = true;
            WithdrawLimitationDialogFragmentInjector injector = (WithdrawLimitationDialogFragmentInjector) generatedComponent();
            // Checks that this is the expected fragment type.
            WithdrawLimitationDialogFragment withdrawLimitationDialogFragment = (WithdrawLimitationDialogFragment) this;
            injector.dismiss();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made around this inflater on each call, so the dialog's inflated views
        // get a fragment-scoped context.
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Passes on the first attach because wrapper is null. A dialog kept from activity A and
        // attached to activity B fails, as findActivity(wrapper) returns A.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            WithdrawLimitationDialogFragmentInjector injector = (WithdrawLimitationDialogFragmentInjector) generatedComponent();
            // Checks that this is the expected fragment type.
            WithdrawLimitationDialogFragment withdrawLimitationDialogFragment = (WithdrawLimitationDialogFragment) this;
            injector.dismiss();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The dialog's view models are built by Hilt's fragment factory, which is given the
        // inherited factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
