/*
 * Connects a bottom sheet dialog fragment to a dependency-injection component and passes the
 * fragment to BankCardSelectionListener.onCardSelected on its first attach. generatedComponent
 * creates a FragmentComponentManager lazily. initContextWrapper wraps the host context a single
 * time, for both getContext and inflation. The onAttach overloads build that wrapper before the
 * one-time callback.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.deposit;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.deposit.ui.BankCardSelectionListener;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_BankCardBottomSheetFragment extends BottomSheetDialogFragment implements ComponentHolder {
    /**
     * Captured from FragmentGetContextFix when the wrapper is created; true means getContext still
     * returns the wrapper after detach.
     */
    public boolean hasBaseContext;
    /**
     * Created lazily; volatile so that a thread skipping the lock sees the fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures onCardSelected is called once per instance even if onAttach runs again.
     */
    public boolean injected = false;

    public Hilt_BankCardBottomSheetFragment() {
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Uses super.getContext because this class's getContext would call back here; once set, the
     * wrapper stays bound to its first host.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context base = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Context getContext() {
        // For example, before any attach super.getContext is null and hasBaseContext is false, so
        // null comes back.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Throws if the kept wrapper belongs to a different activity from the one now attaching.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The component must be a BankCardSelectionListener and this object a
        // BankCardBottomSheetFragment, or the casts below throw.
        if (!this.injected) {
            this.injected = true;
            ((BankCardSelectionListener) generatedComponent()).onCardSelected((BankCardBottomSheetFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((BankCardSelectionListener) generatedComponent()).onCardSelected((BankCardBottomSheetFragment) this);
        }
    }

    /**
     * Each call wraps the inflater in a new context tied to this fragment, so dialog views
     * inflated here can reach the component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
