/*
 * Adds Hilt injection to the withdrawal destination-info fragment, a plain androidx Fragment. Its
 * context is replaced by a FragmentContextWrapper built on first use, and its component comes from
 * a lazily created FragmentComponentManager. On the first attach, the component is cast to
 * DestinationInfoFragmentInjector and refreshView is called. Both onAttach overloads run the same
 * guarded block, so the injected flag decides which one performs it.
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

import app.withdraw.listeners.DestinationInfoFragmentInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DestinationInfoFragment extends Fragment implements ComponentHolder {

    /**
     * Stores whether FragmentGetContextFix reports disabled for the first host context. When true,
     * getContext still hands out the wrapper after detach.
     */
    public boolean contextInitialized;

    /**
     * Marked volatile so that a manager published by one thread is fully visible to a thread
     * reading it without the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Only the first call with a null contextWrapper builds one; later calls are no-ops, even if
     * the host context has changed.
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
        // Double-checked creation: at most one FragmentComponentManager is made per instance,
        // however many threads call this first.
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
        // With no raw context and contextInitialized still false, the only state before attach,
        // null is returned; otherwise the wrapper is built if needed and returned.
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
        // Only the first pass through either overload reaches refreshView. The flag is flipped
        // first, so a nested or repeated attach skips it.
        if (!injected) {
            injected = true;
            DestinationInfoFragmentInjector injector = (DestinationInfoFragmentInjector) generatedComponent();
            // Checks that this is the expected fragment type.
            DestinationInfoFragment destinationInfoFragment = (DestinationInfoFragment) this;
            injector.refreshView();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is created around this inflater every time, so layout inflation uses a
        // context bound to this fragment.
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Passes on the first attach, when wrapper is null. Attaching to activity B after a
        // wrapper was built for activity A fails, because findActivity(wrapper) returns A.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            DestinationInfoFragmentInjector injector = (DestinationInfoFragmentInjector) generatedComponent();
            // Checks that this is the expected fragment type.
            DestinationInfoFragment destinationInfoFragment = (DestinationInfoFragment) this;
            injector.refreshView();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes over view-model creation and receives the inherited
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
