/*
 * Sets up Hilt for SupportFragment: the fragment's context and inflater are swapped for a
 * FragmentContextWrapper, and the component comes from a lazily created FragmentComponentManager.
 * On attach, each onAttach overload builds the wrapper, then casts the component to
 * SupportFragmentListener and passes this fragment to onSupportAction. The injected flag makes
 * that hand-off happen at most once. Calls to getContext after attach get the wrapper, not the raw
 * host context.
 */
package io.nordadex.stadroid.more.support;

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

import app.support2.SupportFragmentListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class for {@link SupportFragment}: wraps the fragment context and runs the
 * component's injection once on attach.
 */
public abstract class Hilt_SupportFragment extends BaseSettingFragment implements ComponentHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Set together with the wrapper from the first context seen; getContext reads it to decide
     * whether to return null when no host context is present.
     */
    public boolean contextChecked;

    /**
     * Idempotent: the null check means the first available context decides the wrapper and flag,
     * and later calls reuse both.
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
        // Guards against the Context and Activity overloads both running for one attach, which
        // would otherwise call onSupportAction twice.
        if (!injected) {
            injected = true;
            ((SupportFragmentListener) generatedComponent()).onSupportAction(((SupportFragment) this));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A reattach with a different activity fails here, since the existing wrapper still points
        // at the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((SupportFragmentListener) generatedComponent()).onSupportAction(((SupportFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the clone gives views built for this fragment the wrapper as their
        // context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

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

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Context getContext() {
        if ((super.getContext() == null) && !contextChecked) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed on as the delegate, so view models Hilt does not
        // provide still resolve through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
