/*
 * Sets up Hilt for NotificationSettingsFragment. A lazily built FragmentComponentManager supplies
 * the component, and a FragmentContextWrapper around the host context replaces the fragment's own
 * context and its inflater's context. Each onAttach overload sets up the wrapper first, then
 * fetches the component and calls refresh on it. The injected flag keeps that call to at most once
 * per instance. The view model factory goes through Hilt's default fragment factories, with the
 * superclass factory as delegate.
 */
package io.nordadex.stadroid.more.setting.notifications;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.notification.settings.Refreshable;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class for {@link NotificationSettingsFragment}: wraps the fragment context and
 * runs the component's injection once on attach.
 */
public abstract class Hilt_NotificationSettingsFragment extends BaseSettingFragment implements ComponentHolder {
    /**
     * Null until initializeComponentContext first runs with a context; it is not reassigned here
     * after that, so getContext keeps returning the same wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextChecked;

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
        // Both overloads can run for a single attach. Setting the flag before the component call
        // keeps refresh from firing twice.
        if (!injected) {
            injected = true;
            Refreshable component = (Refreshable) generatedComponent();
            NotificationSettingsFragment fragment = (NotificationSettingsFragment) this;
            component.refresh();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once a wrapper exists, a later attach must come from the same activity, because the
        // wrapper and component stay bound to the first host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            Refreshable component = (Refreshable) generatedComponent();
            NotificationSettingsFragment fragment = (NotificationSettingsFragment) this;
            component.refresh();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the recheck inside the lock stops two racing threads from each creating one.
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
        // With no host context and the flag unset, this returns null instead of wrapping a null
        // context.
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
