/*
 * Sets up Hilt for NewTicketFragment. Each attach builds a FragmentContextWrapper over the host
 * context, which then stands in for the fragment's context and for the context its layout inflater
 * clones. The component, from a lazily created FragmentComponentManager, is cast to
 * CloseTicketListener, and onCloseRequested is called on it the first time either onAttach
 * overload runs. Calls to getContext return the wrapper, and view model creation goes through
 * Hilt's default fragment factories.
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

import app.ticketing.CloseTicketListener;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class for {@link NewTicketFragment}: wraps the fragment context and runs the
 * component's injection once on attach.
 */
public abstract class Hilt_NewTicketFragment extends BaseSettingFragment implements ComponentHolder {
    /**
     * Built lazily by initializeComponentContext and not reassigned here afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextChecked;

    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated only on the first pass, alongside the wrapper; the result decides what
            // getContext returns when the host context is gone.
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // A single attach can pass through both overloads, so the flag is set before the call to
        // keep onCloseRequested from running twice.
        if (!injected) {
            injected = true;
            CloseTicketListener component = (CloseTicketListener) generatedComponent();
            NewTicketFragment fragment = (NewTicketFragment) this;
            component.onCloseRequested();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper belongs to the first activity, so attaching this instance to another one is
        // rejected rather than reusing a stale wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            CloseTicketListener component = (CloseTicketListener) generatedComponent();
            NewTicketFragment fragment = (NewTicketFragment) this;
            component.onCloseRequested();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone replaces the inflater's context with a fragment wrapper, so inflated views see
        // the fragment-scoped context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids the lock once the manager is set; the second, inside the lock,
        // keeps concurrent first calls from building two managers.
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
        // Returns null only when there is no host context and the flag is unset; otherwise the
        // wrapper is built if needed and returned.
        if ((super.getContext() == null) && !contextChecked) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
