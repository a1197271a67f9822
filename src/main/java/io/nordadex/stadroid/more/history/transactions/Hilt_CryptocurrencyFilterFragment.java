/*
 * Equips a bottom-sheet filter fragment with a dependency component built on first request and a
 * context wrapper built on attach. The first attach wraps the host context, then passes this
 * fragment, cast to CryptocurrencyFilterFragment, to the component's bindFilterFragment as a
 * FilterFragmentBinder. A cloned layout inflater and the default ViewModel factory carry the same
 * component to views and ViewModels. The cast requires the concrete class to be
 * CryptocurrencyFilterFragment.
 */
package io.nordadex.stadroid.more.history.transactions;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.coroutines.FilterFragmentBinder;

public abstract class Hilt_CryptocurrencyFilterFragment extends BottomSheetDialogFragment implements ComponentHolder {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * True only if FragmentGetContextFix was disabled when the wrapper was built; then getContext
     * returns the wrapper after the base context is cleared.
     */
    public boolean contextReady;

    /**
     * volatile so the unlocked read in generatedComponent sees either null or a complete manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * The flag prevents a second bindFilterFragment call when both attach overloads run or the
     * fragment attaches again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Checked again inside the lock so two racing threads still create only one manager.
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
        // Null is returned only with no base context and contextReady false; every other case
        // initializes and returns the wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // Guarded by the null check, so the wrapper and contextReady are fixed at the first
        // attach.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            // Set before binding, so even if bindFilterFragment throws, a later attach does not
            // retry it.
            injected = true;
            ((FilterFragmentBinder) generatedComponent()).bindFilterFragment((CryptocurrencyFilterFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.componentContext;
        // Passes on the first attach (no wrapper yet) or when the activity matches; otherwise
        // IllegalStateException stops the attach.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((FilterFragmentBinder) generatedComponent()).bindFilterFragment((CryptocurrencyFilterFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater request gets a new wrapper over the inflater's context, so inflated views
        // resolve this fragment's component.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels Hilt does not provide come from the base factory passed here.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
