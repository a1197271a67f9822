/*
 * Supplies Hilt injection for the transfer-network bottom sheet, built on the Material
 * BottomSheetDialogFragment. The host context is swapped for a FragmentContextWrapper created
 * once, and a FragmentComponentManager builds the fragment's component on demand. The first attach
 * casts that component to TransferNetworkBottomSheetFragmentInjector and calls
 * onCommissionChanged. The injected flag keeps that call to once per instance, even though both
 * onAttach overloads contain it.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import app.withdraw.listeners.TransferNetworkBottomSheetFragmentInjector;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TransferNetworkBottomSheetFragment extends BottomSheetDialogFragment implements ComponentHolder {

    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is built. If
     * true, getContext keeps returning the wrapper once the raw context becomes null; if false, it
     * returns null then.
     */
    public boolean contextInitialized;

    /**
     * Marked volatile so that the unsynchronized read in generatedComponent sees a completely
     * constructed manager or null.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guarded by a null check, so the wrapper reflects only the first host context this instance
     * saw; nothing here resets it.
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
        // Double-checked locking on componentLock ensures one manager per sheet, and after the
        // first call no lock is taken.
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
        // The fragment has no raw context before attach, and contextInitialized is still false
        // then, so callers get null rather than a wrapper around nothing.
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
        // Runs once: injected is set before the component is fetched, so whichever overload comes
        // second, and any re-attach, skips onCommissionChanged.
        if (!injected) {
            injected = true;
            TransferNetworkBottomSheetFragmentInjector injector = (TransferNetworkBottomSheetFragmentInjector) generatedComponent();
            // Checks that this is the expected fragment type.
            TransferNetworkBottomSheetFragment transferNetworkBottomSheetFragment = (TransferNetworkBottomSheetFragment) this;
            injector.onCommissionChanged();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater request wraps the inflater anew for this fragment, so the sheet's
        // inflated views see the fragment-scoped wrapper.
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // An instance first attached to activity A and then attached to activity B fails this
        // check, because the stored wrapper still resolves to A. With no wrapper yet, it passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            TransferNetworkBottomSheetFragmentInjector injector = (TransferNetworkBottomSheetFragmentInjector) generatedComponent();
            // Checks that this is the expected fragment type.
            TransferNetworkBottomSheetFragment transferNetworkBottomSheetFragment = (TransferNetworkBottomSheetFragment) this;
            injector.onCommissionChanged();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the inherited factory and serves this sheet's view models.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
