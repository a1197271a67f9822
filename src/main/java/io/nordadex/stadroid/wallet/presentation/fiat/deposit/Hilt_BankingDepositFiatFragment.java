/*
 * Links the fragment to a dependency-injection component and hands it to
 * BankingDepositCallback.onBankingFragment the first time it attaches. generatedComponent creates
 * a FragmentComponentManager lazily and keeps it. initContextWrapper wraps the host context once,
 * for getContext and the layout inflater. Both onAttach overloads create that wrapper before the
 * single callback.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.deposit;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.exbito.app.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.deposit.ui.BankingDepositCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_BankingDepositFiatFragment extends Fragment implements ComponentHolder {
    public boolean hasBaseContext;
    /**
     * Volatile so that the outer null check in generatedComponent, done without the lock, sees a
     * complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the callback so that onBankingFragment runs once per instance.
     */
    public boolean injected = false;

    /**
     * Fixes the content view to fragment_banking_deposit_fiat, which Fragment inflates by default.
     */
    public Hilt_BankingDepositFiatFragment() {
        super(R.layout.fragment_banking_deposit_fiat);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second check inside the lock stops a thread that lost the race from creating
            // another manager.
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
     * Built once from super.getContext; calling the overridden getContext here would loop back
     * into this method.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context base = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    /**
     * Null only when there is no base context and the fix flag was not set; otherwise the wrapper
     * is returned.
     */
    @Override
    public final Context getContext() {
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
        // Attaching to a different activity fails here, since the cached wrapper still refers to
        // the old one.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((BankingDepositCallback) generatedComponent()).onBankingFragment((BankingDepositFiatFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so that the base context exists when initContextWrapper reads
        // it.
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((BankingDepositCallback) generatedComponent()).onBankingFragment((BankingDepositFiatFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    /**
     * Delegates to Hilt's DefaultViewModelFactories, with the default factory passed as the
     * fallback.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
