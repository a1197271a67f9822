/*
 * Hilt base for the horizontal trade fragment: it creates the fragment's component on first
 * request, swaps the host context for a Hilt wrapper, and injects the fragment once attached.
 * onAttach builds the wrapper before injecting, so getContext and inflated layouts see the wrapper
 * from the first attach on.
 */
package io.nordadex.stadroid.market.presentation.trade;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import trade.HorizontalTradeFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HorizontalTradeFragment extends Fragment implements ComponentHolder {
  /** Lazily created in {@link #generatedComponent()}. */
  public volatile FragmentComponentManager componentManager;

  /**
   * Final monitor used only to serialize creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Raised before injection and not cleared in this class, so whichever onAttach overload runs
   * first injects and the other skips it.
   */
  public boolean injected = false;

  @NonNull
  @Override
  public final Object generatedComponent() {
    // The volatile field plus a second null check under the lock means at most one manager is
    // created even if several threads call this at once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Cached wrapper built from the first raw context seen; reused rather than rebuilt on later
   * attaches.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean isHiltContext;

  @Override
  @Nullable
  public final Context getContext() {
    // Returns null only when there is no base context and the flag did not ask to keep the
    // wrapper; otherwise the wrapper replaces the raw context.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      HorizontalTradeFragment_GeneratedInjector injector =
        (HorizontalTradeFragment_GeneratedInjector) this.generatedComponent();
      HorizontalTradeFragment fragment = (HorizontalTradeFragment) this;
      ((HorizontalTradeFragment_GeneratedInjector) injector).injectHorizontalTradeFragment();
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through the cloned inflater hands each view the wrapper as its context, so views
    // can reach this fragment's component.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context fragmentContext = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(fragmentContext, this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(@Nullable Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // The check passes on first attach, when no wrapper exists yet, and later only if the wrapper
    // still resolves to this same activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      HorizontalTradeFragment_GeneratedInjector injector =
        (HorizontalTradeFragment_GeneratedInjector) this.generatedComponent();
      HorizontalTradeFragment fragment = (HorizontalTradeFragment) this;
      ((HorizontalTradeFragment_GeneratedInjector) injector).injectHorizontalTradeFragment();
    }
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed in as the delegate for Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
