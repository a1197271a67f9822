/*
 * Attaches a lazily made dependency component and a fragment-bound context wrapper to a
 * BaseSettingFragment, and calls onRedeemConfirmed() on that component once, on first attach.
 * generatedComponent creates the FragmentComponentManager the first time it is asked, under
 * componentLock. Each onAttach overload prepares the wrapper with ensureContextWrapper, then makes
 * the injected-guarded call. getContext returns the wrapper, onGetLayoutInflater clones the
 * inflater into one, and getDefaultViewModelProviderFactory returns a library-wrapped factory. A
 * later attach to a different activity fails the state check.
 */
package io.nordadex.stadroid.more.giftcard.presentation.redeem;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.giftcard.RedeemCallback;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RedeemGiftCardFragment extends BaseSettingFragment implements ComponentHolder {
    /**
     * Declared volatile because generatedComponent reads it outside the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_RedeemGiftCardFragment() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // With no manager yet, threads queue on componentLock, and only the one that still finds
        // null inside the lock creates it.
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
        // For example, a call before onAttach returns null, because the superclass has no context
        // and contextReady is false.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // onRedeemConfirmed() runs once per instance: whichever overload arrives first flips the
        // flag, and the other skips the call.
        if (!injected) {
            injected = true;
            ((RedeemCallback) generatedComponent()).onRedeemConfirmed();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning in a wrapped context makes views inflated here resolve back to this fragment.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When this flag is true, getContext keeps handing out the wrapper after
            // super.getContext() turns null.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Deprecated
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Local copy taken before ensureContextWrapper, so a wrapper left from an earlier activity
        // is caught. It shadows the field of the same name.
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A fragment kept across activities would hold a wrapper of the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((RedeemCallback) generatedComponent()).onRedeemConfirmed();
        }
    }

    /**
     * Null until the first ensureContextWrapper call, then fixed to the first host.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Combines the superclass factory with the library's own, and the result is what this
        // fragment's view models are created with.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
