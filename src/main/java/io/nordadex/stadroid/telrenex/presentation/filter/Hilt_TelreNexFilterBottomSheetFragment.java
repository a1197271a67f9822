/*
 * Base for TelreNexFilterBottomSheetFragment, a bottom sheet dialog fragment with a fixed layout,
 * that adds Dagger Hilt injection. A FragmentComponentManager is made lazily under a lock and
 * provides the component used for injection. Each attach builds the context wrapper if needed and
 * injects at most once, tracked by injected. The wrapper replaces the raw context in getContext
 * and in the layout inflater, and the ViewModel factory is provided through Hilt.
 */
package io.nordadex.stadroid.telrenex.presentation.filter;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import com.exbito.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import filter.ManagePnlFilterBottomSheetFragment_GeneratedInjector;

/**
 * Extends the material BottomSheetDialogFragment, so the same injection and context wrapping apply
 * to the sheet's dialog lifecycle.
 */
public abstract class Hilt_TelreNexFilterBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {

    /**
     * Created on the first attach from the host context and reused by getContext and
     * ensureContextWrapper from then on.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Cached flag that lets getContext keep returning the wrapper after the host context becomes
     * null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the double-checked locking in generatedComponent is thread-safe when read
     * without the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Checked and set by both onAttach overloads so injection runs once per instance.
     */
    public boolean injected = false;

    public Hilt_TelreNexFilterBottomSheetFragment() {
        // Always uses the filter bottom sheet layout; subclasses cannot pass another layout id
        // through this constructor.
        super(R.layout.fragment_manage_pnl_filter_bottom_sheet);
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read avoids the lock once created; the second read inside it prevents
        // duplicate managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the fix active and no host context, null is returned instead of the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach must run before the wrapper reads super.getContext().
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // Set before the component is fetched, so a second attach skips injection.
            injected = true;
            ManagePnlFilterBottomSheetFragment_GeneratedInjector injector =
                    (ManagePnlFilterBottomSheetFragment_GeneratedInjector) generatedComponent();
            TelreNexFilterBottomSheetFragment fragment = (TelreNexFilterBottomSheetFragment) this;
            injector.injectTelreNexFilterBottomSheetFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Re-creates the inflater over a wrapper so views inflated in the sheet use this
        // fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Builds the wrapper and reads the flag only when no wrapper exists yet; a later host change
     * is not picked up.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // checkState throws if a wrapper from an earlier attach resolves to a different activity,
        // since the fragment keeps its first wrapper and injection.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();

        if (!injected) {
            injected = true;
            ManagePnlFilterBottomSheetFragment_GeneratedInjector injector =
                    (ManagePnlFilterBottomSheetFragment_GeneratedInjector) generatedComponent();
            TelreNexFilterBottomSheetFragment fragment = (TelreNexFilterBottomSheetFragment) this;
            injector.injectTelreNexFilterBottomSheetFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the framework default, which is passed in as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
