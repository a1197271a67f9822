/*
 * Sets up a plain androidx Fragment for the software second-factor activation steps, inflated from
 * the software_second_factor_steps_activate layout, with a fragment component that is created
 * lazily. Its context, layout inflater and view model factory all go through that component. On
 * the first attach the host context is wrapped, and the component, cast to
 * SecondFactorActivateListener, receives one onActivated call.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.exbito.app.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.ComponentHolder;

import app.secondfactor.coroutines.SecondFactorActivateListener;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SoftwareSecondFactorStepsActivateFragment extends Fragment implements ComponentHolder {
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of the component manager; reads after creation skip it.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SoftwareSecondFactorStepsActivateFragment() {
        // Passing the layout id lets the default onCreateView inflate it, using the wrapped
        // inflater from onGetLayoutInflater.
        super(R.layout.software_second_factor_steps_activate);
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
        // Delegates to the manager, so all component lookups for this fragment share one manager.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Matches the base Fragment returning null when detached, unless the fix-disabled flag is
        // true.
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
        // The wrapper here is built from the inflater, not from the cached contextWrapper.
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
        // Fails when a stored wrapper belongs to a different activity than the one now attaching.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            injected = true;
            ((SecondFactorActivateListener) generatedComponent()).onActivated();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The androidx Fragment.onAttach(Context) calls onAttach(Activity) when a host activity
        // exists, so the host check and onActivated may already have run by this point.
        super.onAttach(context);
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            // Reached only if onAttach(Activity) did not already run the setup for this instance.
            injected = true;
            ((SecondFactorActivateListener) generatedComponent()).onActivated();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Factory backed by the component, with Fragment's default factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
