/*
 * Equips the withdraw-amount fragment, a plain androidx Fragment, with Hilt injection. It
 * substitutes a once-built FragmentContextWrapper for the host context and creates its component
 * lazily via a FragmentComponentManager. On the first attach, the component is cast to
 * WithdrawAmountFragmentInjector and onTimeout is called. Shared per-instance state — the wrapper,
 * the manager and the injected flag — keeps the two onAttach overloads from repeating the work.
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

import app.withdraw.listeners.WithdrawAmountFragmentInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WithdrawAmountFragment extends Fragment implements ComponentHolder {

    /**
     * Holds whether FragmentGetContextFix reports disabled for the first host context. When false,
     * getContext returns null after the raw context goes away.
     */
    public boolean contextInitialized;

    /**
     * Marked volatile so that the fast-path read of the manager is consistent across threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Builds the wrapper from super.getContext() only on the first call; later calls leave it as
     * is.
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
        // The lock is taken only while no manager exists, and the second check inside stops a
        // racing thread from creating another.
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
        // Before any attach, both conditions hold, so null comes back; after attach, callers
        // always receive the wrapper, not the raw context.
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
        // The flag is flipped before the component is fetched, so onTimeout is reached only by the
        // first attach to get here.
        if (!injected) {
            injected = true;
            WithdrawAmountFragmentInjector injector = (WithdrawAmountFragmentInjector) generatedComponent();
            // Checks that this is the expected fragment type.
            WithdrawAmountFragment withdrawAmountFragment = (WithdrawAmountFragment) this;
            injector.onTimeout();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Rather than reusing contextWrapper, a new wrapper around this inflater is made on each
        // call for fragment-scoped inflation.
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Passes on the first attach, when wrapper is null. If the instance later attaches to
        // activity B while its wrapper resolves to activity A, this throws with the message shown.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            WithdrawAmountFragmentInjector injector = (WithdrawAmountFragmentInjector) generatedComponent();
            // Checks that this is the expected fragment type.
            WithdrawAmountFragment withdrawAmountFragment = (WithdrawAmountFragment) this;
            injector.onTimeout();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, given the inherited factory, now creates this fragment's view
        // models.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
