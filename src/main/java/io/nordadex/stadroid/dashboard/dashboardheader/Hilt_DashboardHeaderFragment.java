/*
 * Gives the dashboard header fragment field injection through Dagger Hilt, extending Fragment
 * directly. The component is created lazily in generatedComponent under a lock. On the first
 * attach, either onAttach overload wraps the host context once and then calls
 * DashboardHeaderCallback.inject with the fragment. getContext and the cloned layout inflater
 * return that wrapper, so injected lookups and inflated views share the fragment's component.
 */
package io.nordadex.stadroid.dashboard.dashboardheader;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import app.observers.DashboardHeaderCallback;

import com.exbito.app.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_DashboardHeaderFragment extends Fragment implements ComponentHolder {

    /**
     * Created on the first attach or on the first getContext call while attached; never rebuilt
     * afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Affects only the case in getContext where the base context is null.
     */
    public boolean disableGetContextFix;

    /**
     * Read without the lock on the fast path, which is why it is volatile.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Keeps injection to one call even though both onAttach overloads may run.
     */
    public boolean injected = false;

    /**
     * Required so the fragment can be re-created without arguments.
     */
    public Hilt_DashboardHeaderFragment() {
    }

    // Inflates the layout whose id is passed.
    public Hilt_DashboardHeaderFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Repeated under the lock so concurrent first calls still create a single manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null for a fragment that was never attached, because the flag is still false at
        // that point.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant onAttach during inject does not
            // inject twice.
            this.injected = true;
            ((DashboardHeaderCallback) this.generatedComponent()).inject((DashboardHeaderFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater resolve dependencies through the wrapper.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Reads super.getContext() to avoid recursing through the overridden getContext.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Throws IllegalStateException if an earlier wrapper was created for a different activity.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((DashboardHeaderCallback) this.generatedComponent()).inject((DashboardHeaderFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the superclass factory as the delegate of the returned one.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
