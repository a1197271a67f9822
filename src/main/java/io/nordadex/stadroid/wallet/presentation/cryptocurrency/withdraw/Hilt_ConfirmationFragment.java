/*
 * Gives the withdrawal confirmation fragment Hilt injection on a plain androidx Fragment. A
 * FragmentContextWrapper replaces the host context, and a FragmentComponentManager creates the
 * component on first request. The first onAttach to run casts that component to
 * ConfirmationFragmentInjector and calls run. The injected flag, the wrapper and the manager are
 * per-instance state shared by getContext, both attach overloads and the inflater hook.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import app.withdraw.listeners.ConfirmationFragmentInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ConfirmationFragment extends Fragment implements ComponentHolder {

    /**
     * Captures FragmentGetContextFix.isFragmentGetContextFixDisabled once. When it is false,
     * getContext returns null as soon as the fragment loses its raw context.
     */
    public boolean contextInitialized;

    /**
     * Marked volatile so that the fast-path null check is safe across threads without taking
     * componentLock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Creates the wrapper at most once, from whatever super.getContext() returns at that moment.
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
        // The outer check avoids locking after creation, and the inner check keeps two concurrent
        // first callers from building two managers.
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
        // An unattached fragment yields null here instead of a wrapper around a null context; in
        // every other case the wrapper stands in for the raw context.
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
        // The flag is set before the component is requested, so the second overload, or a later
        // re-attach, does not call run again.
        if (!injected) {
            injected = true;
            ConfirmationFragmentInjector injector = (ConfirmationFragmentInjector) generatedComponent();
            // Checks that this is the expected fragment type.
            ConfirmationFragment confirmationFragment = (ConfirmationFragment) this;
            injector.run();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets its own new wrapper tied to this fragment; views inflated through it
        // therefore see the wrapper rather than the activity directly.
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Fails with this message when an existing wrapper belongs to a different activity, for
        // example an instance kept from activity A and attached to activity B.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ConfirmationFragmentInjector injector = (ConfirmationFragmentInjector) generatedComponent();
            // Checks that this is the expected fragment type.
            ConfirmationFragment confirmationFragment = (ConfirmationFragment) this;
            injector.run();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view-model creation through Hilt's fragment factory, passing along the inherited
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
