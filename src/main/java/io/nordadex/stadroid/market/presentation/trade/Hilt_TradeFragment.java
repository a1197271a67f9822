/*
 * Hilt base for the trade fragment: a component manager is created on demand, the attach context
 * is wrapped so the fragment and its inflated views resolve through Hilt, and members are injected
 * on first attach. The wrapper must exist before injection and inflation, which is why both
 * onAttach overloads call initContextWrapper first.
 */
package io.nordadex.stadroid.market.presentation.trade;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import trade.TradeFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TradeFragment extends Fragment implements ComponentHolder {
  /** Lazily created in {@link #generatedComponent()}. */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * One-shot guard: set true before the injector call and never cleared here, so repeated or
   * paired attach callbacks inject once.
   */
  public boolean injected = false;

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Fast path without locking once the manager is published; the synchronized recheck handles
    // two threads that both saw null.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Captured from FragmentGetContextFix when the wrapper is first built and consulted by
   * getContext once the base context has gone away.
   */
  public boolean isHiltContext;

  @Override
  @Nullable
  public final Context getContext() {
    // Example: a detached fragment with isHiltContext false gets null; with it true, the earlier
    // wrapper is returned.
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
      TradeFragment_GeneratedInjector injector =
        (TradeFragment_GeneratedInjector) this.generatedComponent();
      TradeFragment fragment = (TradeFragment) this;
      ((TradeFragment_GeneratedInjector) injector).injectTradeFragment();
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    // Builds the wrapper at most once; a later attach keeps the first wrapper, which the activity
    // check in onAttach(Activity) relies on.
    if (contextWrapper == null) {
      Context fragmentContext = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(fragmentContext, this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public Hilt_TradeFragment() {
    super();
  }

  /**
   * Passes the layout id to Fragment, whose default onCreateView inflates that layout.
   */
  public Hilt_TradeFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(@Nullable Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Rejects reattaching to a different activity: a wrapper already built for one host must not
    // be reused for another.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      TradeFragment_GeneratedInjector injector =
        (TradeFragment_GeneratedInjector) this.generatedComponent();
      TradeFragment fragment = (TradeFragment) this;
      ((TradeFragment_GeneratedInjector) injector).injectTradeFragment();
    }
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Combines Hilt's fragment view-model factory with the superclass default as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
