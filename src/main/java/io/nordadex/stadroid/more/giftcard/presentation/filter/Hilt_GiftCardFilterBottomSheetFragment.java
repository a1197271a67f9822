/*
 * Base class for the gift card filter bottom sheet that ties it to a fragment-scoped component and
 * routes context, inflation and view-model creation through that component. The constructor fixes
 * the layout resource. The component manager is built lazily under a lock, and the context wrapper
 * is built from the host context on first need. On the first attach through either onAttach
 * overload, the component is cast to FilterCallback and onFilterApplied is called with no
 * arguments. A reattach to a different activity instance is rejected by the check in
 * onAttach(Activity).
 */
package io.nordadex.stadroid.more.giftcard.presentation.filter;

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

import app.filter.FilterCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_GiftCardFilterBottomSheetFragment extends BottomSheetDialogFragment implements ComponentHolder {
    /**
     * Volatile and written only under componentManagerLock, so unlocked readers see either null or
     * a complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped before onFilterApplied is called, so the call happens at most once per instance,
     * whichever onAttach runs first.
     */
    public boolean injected = false;

    public Hilt_GiftCardFilterBottomSheetFragment() {
        // Passes the content layout resource to the superclass constructor; no other layout choice
        // appears in this class.
        super(R.layout.fragment_gift_card_filter_bottom_sheet);
    }

    public final Object generatedComponent() {
        // The outer check spares the lock after creation, and the inner one stops concurrent first
        // calls from creating two managers.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    public final void initContextWrapper() {
        // Skipped once a wrapper exists, so both the wrapper and the flag reflect the first host
        // context only.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // While detached, returns null unless the get-context fix is disabled.
    public final Context getContext() {
        // On this path the method returns null before initContextWrapper can build anything.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // When the flag is true and the fragment is detached, the wrapper built earlier is still
        // returned.
        this.initContextWrapper();
        return contextWrapper;
    }

    public final void onAttach(Context context) {
        // super.onAttach must come first so that super.getContext() is non-null when it is
        // wrapped.
        super.onAttach(context);
        this.initContextWrapper();
        // Inject only once, even if both onAttach overloads run.
        if (!injected) {
            injected = true;
            ((FilterCallback) this.generatedComponent()).onFilterApplied();
        }

    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the superclass inflater in a new context built from it and this
        // fragment, then clones the inflater into that context.
        return superLayoutInflater.cloneInContext((Context) ((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superLayoutInflater, this)));
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity;
        // A null wrapper marks the first attach, which passes; otherwise the wrapper's activity
        // must be the identical instance being attached.
        if (this.contextWrapper != null) {
            Context attachedActivity = FragmentComponentManager.findActivity(this.contextWrapper);
            if (attachedActivity == activity) {
                sameActivity = true;
            } else {
                sameActivity = false;
            }
        } else {
            sameActivity = true;
        }

        // Fails with this message when sameActivity is false, before the wrapper or injection
        // state is touched again.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FilterCallback) this.generatedComponent()).onFilterApplied();
        }

    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns a fragment-level factory that falls back on the superclass default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
