/*
 * Gives a bottom-sheet dialog fragment, built with a fixed layout resource, a lazily created
 * dependency component, a context wrapper bound to the fragment, and one call to onFilterReady()
 * on that component at first attach. generatedComponent makes the FragmentComponentManager under
 * componentLock when first called. Each onAttach overload runs ensureContextWrapper, then the
 * injected-guarded call, so the wrapper always precedes use of the component. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory supply the wrapped context, inflater
 * and factory. Attaching again to another activity fails a state check.
 */
package io.nordadex.stadroid.more.history.myorders.filter;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.exbito.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import orderfilter.OrdersFilterBottomSheetFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_OrdersFilterBottomSheetFragment extends BottomSheetDialogFragment implements ComponentHolder {
    /**
     * Volatile so that generatedComponent's unlocked read cannot see a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_OrdersFilterBottomSheetFragment() {
        // Unlike a no-argument constructor, this passes the layout resource up so that the
        // superclass inflates it as the content view.
        super(R.layout.fragment_orders_filter_bottom_sheet);
    }

    @Override
    public final Object generatedComponent() {
        // The outer null test avoids the lock after setup, and the inner one, under componentLock,
        // stops a second thread from replacing the manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // When set, getContext() keeps returning the wrapper while super.getContext() is null.
    public boolean contextReady;

    @Override
    public final Context getContext() {
        // Yields null while unattached, as long as contextReady has not been set by an earlier
        // wrapper creation.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Either overload may arrive first; flipping the flag before the call keeps
        // onFilterReady() from running twice.
        if (!injected) {
            injected = true;
            ((OrdersFilterBottomSheetFragment_GeneratedInjector) this.generatedComponent()).onFilterReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a new wrapper around the inflater each time, so inflated views resolve to
        // this fragment.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stored when the wrapper is made; if true, getContext keeps returning the wrapper
            // once the host is gone.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Deprecated
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Captured before ensureContextWrapper, so that a wrapper from an earlier activity makes
        // checkState throw, while null on a first attach passes.
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A fragment kept across activities would hold a wrapper of the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((OrdersFilterBottomSheetFragment_GeneratedInjector) generatedComponent()).onFilterReady();
        }
    }

    /**
     * Created once and never reset here, so it always refers to the first activity the fragment
     * attached to.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through the library, and the resulting factory creates this
        // fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
