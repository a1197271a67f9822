/*
 * Sets up Hilt for TicketListFragment: a FragmentContextWrapper over the host context becomes the
 * fragment's context and the base for its cloned inflater. A FragmentComponentManager, created on
 * first request, supplies the component. On the first attach through either overload, the
 * component is cast to Reloadable and reload is called. The injected flag stops later attaches
 * from repeating that call, and view model creation runs through Hilt's default fragment
 * factories.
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

import app.ticketing.Reloadable;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class for {@link TicketListFragment}: wraps the fragment context and runs the
 * component's injection once on attach.
 */
public abstract class Hilt_TicketListFragment extends BaseSettingFragment implements ComponentHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Captured with the wrapper on its first build; it lets getContext hand out the wrapper even
     * when the host context is null.
     */
    public boolean contextChecked;

    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Only reached when no wrapper exists yet, so the flag reflects the context present on
            // the first call.
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Set before reload so that one attach passing through both overloads still reloads just
        // once.
        if (!injected) {
            injected = true;
            Reloadable component = (Reloadable) generatedComponent();
            TicketListFragment fragment = (TicketListFragment) this;
            component.reload();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stops this instance from being reattached to a different activity, since the existing
        // wrapper was built for the first.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            Reloadable component = (Reloadable) generatedComponent();
            TicketListFragment fragment = (TicketListFragment) this;
            component.reload();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the clone get the fragment wrapper as their context rather than the
        // raw host context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read avoids synchronizing once the manager is set,
        // and the inner recheck prevents two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Volatile so the unlocked read in generatedComponent sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before any host context exists, this returns null unless the flag allows the wrapper to
        // be built anyway.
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
