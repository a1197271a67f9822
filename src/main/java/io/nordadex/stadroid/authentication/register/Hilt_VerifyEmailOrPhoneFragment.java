/*
 * Sets up Dagger Hilt for the email or phone verification screen, which extends Fragment directly.
 * A lazily created FragmentComponentManager supplies the component. On the first attach, either
 * onAttach overload casts that component to RegisterFlowListener and calls onRegisterFlowDone,
 * which takes no argument. The constructor that takes a layout id is passed straight to Fragment.
 * getContext and the layout inflater expose a context wrapper that is built once per instance.
 */
package io.nordadex.stadroid.authentication.register;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.authentication.register.RegisterFlowListener;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_VerifyEmailOrPhoneFragment extends Fragment implements ComponentHolder {

    /**
     * Wrapper around the host context; it stays the same across later calls unless it was never
     * built.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Captured when the wrapper is built and consulted only by getContext once the base context is
     * null.
     */
    public boolean disableGetContextFix;

    /**
     * volatile makes the double-checked creation in generatedComponent publish a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * No-argument constructor; androidx recreates fragments through it.
     */
    public Hilt_VerifyEmailOrPhoneFragment() {
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Reached by at most one thread per instance, because the check is repeated
                    // under the lock.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: if the fragment was never attached, both the base context and the flag are
        // empty, so null is returned.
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
        // Prevents a second notification when both onAttach overloads run for one attach.
        if (!this.injected) {
            this.injected = true;
            RegisterFlowListener flowListener = (RegisterFlowListener) this.generatedComponent();
            // The cast throws ClassCastException if this instance is not a
            // VerifyEmailOrPhoneFragment.
            VerifyEmailOrPhoneFragment fragment = (VerifyEmailOrPhoneFragment) this;
            flowListener.onRegisterFlowDone();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so inflation goes through the component-aware wrapper.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Reads super.getContext() to avoid re-entering the overridden getContext.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * androidx Fragment inflates this layout id in its default onCreateView.
     */
    public Hilt_VerifyEmailOrPhoneFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Checks that a previously built wrapper belongs to this same activity, and otherwise
        // throws IllegalStateException.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            RegisterFlowListener flowListener = (RegisterFlowListener) this.generatedComponent();
            VerifyEmailOrPhoneFragment fragment = (VerifyEmailOrPhoneFragment) this;
            flowListener.onRegisterFlowDone();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps, rather than replaces, the default factory of the superclass.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
