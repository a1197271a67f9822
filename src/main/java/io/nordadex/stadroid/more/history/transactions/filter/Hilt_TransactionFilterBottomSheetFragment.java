/*
 * Builds a bottom sheet dialog fragment from the fragment_transaction_filter_bottom_sheet layout
 * and routes its context, layout inflater and view model factory through a fragment component that
 * is created lazily. On the first attach the host context is wrapped, and the component is cast to
 * TransactionFilterCallback so that onReset runs once. The manager and the context wrapper are
 * cached per instance, so later getContext calls and view model lookups reuse them.
 */
package io.nordadex.stadroid.more.history.transactions.filter;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.exbito.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import history.filter.TransactionFilterCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_TransactionFilterBottomSheetFragment extends BottomSheetDialogFragment implements ComponentHolder {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_TransactionFilterBottomSheetFragment() {
        super(R.layout.fragment_transaction_filter_bottom_sheet);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile read skips the lock once a manager exists. The
        // second check inside the lock keeps concurrent first callers on one manager.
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
        // With no host context and the flag false, this returns null, as a detached fragment does.
        // When the flag is true, the cached wrapper is returned instead.
        if (super.getContext() == null && !contextWrapperChecked) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperChecked;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper bound to this fragment, so views inflated for the sheet see
        // the fragment-scoped context rather than the bare host one.
        return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The wrapper is read before ensureContextWrapper, so this compares the wrapper from an
        // earlier attach. A different activity fails with the given message.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            // Set before the call so that onReset runs at most once per instance, even when both
            // onAttach overloads fire.
            injected = true;
            ((TransactionFilterCallback) generatedComponent()).onReset();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            injected = true;
            ((TransactionFilterCallback) generatedComponent()).onReset();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models can be built through the component, with the
        // superclass factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
