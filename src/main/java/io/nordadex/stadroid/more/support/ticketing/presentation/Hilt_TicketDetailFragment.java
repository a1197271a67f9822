/*
 * Sets up Hilt for TicketDetailFragment. The fragment's context and inflater context are replaced
 * by a FragmentContextWrapper built from the host context. The component comes from a
 * FragmentComponentManager created on first request. When the fragment first attaches, the
 * component is cast to TicketDetailNavigator and refresh is called with this fragment. The
 * injected flag keeps that call to a single run even though two attach overloads exist.
 */
package io.nordadex.stadroid.more.support.ticketing.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ticketing.TicketDetailNavigator;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class for {@link TicketDetailFragment}: wraps the fragment context and runs the
 * component's injection once on attach.
 */
public abstract class Hilt_TicketDetailFragment extends BaseSettingFragment implements ComponentHolder {
    /**
     * Shared by getContext and both onAttach overloads; it stays null until a context is
     * available.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextChecked;

    /**
     * Safe to call repeatedly, because the null check keeps the first wrapper and flag.
     */
    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The Context overload can lead into the Activity overload during one attach, so this flag
        // keeps refresh from being called twice.
        if (!injected) {
            injected = true;
            ((TicketDetailNavigator) generatedComponent()).refresh(((TicketDetailFragment) this));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, its activity must be the one now attaching, because the
        // wrapper is not rebuilt for a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((TicketDetailNavigator) generatedComponent()).refresh(((TicketDetailFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Lazily creates the manager under componentLock, then asks it for the component on every
     * call.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless the flag is set. This avoids building a
        // wrapper from a null context.
        if ((super.getContext() == null) && !contextChecked) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt as the fallback for view models it does not supply
        // itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
