/*
 * Adds Dagger Hilt wiring to BankIdMoreOptionBottomSheet, a bottom sheet dialog fragment built
 * with a fixed layout resource. The component manager is created lazily under a lock, and the
 * context wrapper is created from the host context on the first attach. That first attach also
 * casts the component to BankIdSheetListener and calls onSheetOptionSelected with the sheet. It is
 * guarded by attachHandled so it runs once. getContext, the layout inflater and the view model
 * factory are replaced by Hilt-aware versions.
 */
package io.nordadex.stadroid.profile.banking.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.exbito.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.banking.callbacks.BankIdSheetListener;

public abstract class Hilt_BankIdMoreOptionBottomSheet extends BottomSheetDialogFragment implements ComponentHolder {

    /**
     * Made once and kept. onGetLayoutInflater does not use it but builds a separate wrapper around
     * the inflater's context.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean getContextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock;

    /**
     * False until the first onAttach, then true for the life of the instance.
     */
    public boolean attachHandled;

    public Hilt_BankIdMoreOptionBottomSheet() {
        // Only this no-argument constructor exists, and it fixes the layout passed to the
        // superclass.
        super(R.layout.fragment_bank_id_more_option);
        this.componentLock = new Object();
        this.attachHandled = false;
    }

    @Override
    public final Context getContext() {
        // A null host context with the flag unset means the sheet is not attached and was never
        // wrapped, so null is returned and no wrapper is made.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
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
        // After the first call both the lock and the inner test are skipped, since the volatile
        // field is then non-null.
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // Rejects the case where a wrapper from an earlier attach belongs to another activity.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.attachHandled) {
            this.attachHandled = true;
            ((BankIdSheetListener) generatedComponent()).onSheetOptionSelected((BankIdMoreOptionBottomSheet) Hilt_BankIdMoreOptionBottomSheet.this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.attachHandled) {
            this.attachHandled = true;
            ((BankIdSheetListener) generatedComponent()).onSheetOptionSelected((BankIdMoreOptionBottomSheet) Hilt_BankIdMoreOptionBottomSheet.this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made on every call, around the inflater's context rather than the
        // cached contextWrapper.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
