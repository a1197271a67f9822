/*
 * Attaches the market-search fragment to its dependency component and gives it a component-aware
 * Context and inflater. The first attach callback to run builds a wrapper around the host context,
 * lazily creates one FragmentComponentManager and calls onMarketsChanged once on the component
 * cast to MarketListUpdateListener. Subclasses choose between the plain Fragment constructor and
 * one that takes a layout resource.
 */
package io.nordadex.stadroid.market.presentation.marketlist;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.market.list.MarketListUpdateListener;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Hilt base class for {@link MarketSearchFragment} (generated). */
public abstract class Hilt_MarketSearchFragment extends Fragment implements ComponentHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextReady;
  /**
   * Written once under componentLock and read without it afterwards; volatile makes that unlocked
   * read reliable.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Never cleared, so onMarketsChanged runs once per instance, not once per attach.
   */
  public boolean injected = false;

  public Hilt_MarketSearchFragment() {}

  /**
   * Forwards the layout id to Fragment, whose default onCreateView then inflates it; the
   * no-argument constructor leaves view creation to the subclass.
   */
  public Hilt_MarketSearchFragment(int layoutId) {
    super(layoutId);
  }

  /**
   * Two threads arriving together both may see null, but the second check inside the lock makes
   * only one create the manager.
   */
  @Override
  public final Object generatedComponent() {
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
   * Before attach this answers null; once the wrapper exists, detach returns null again unless
   * contextReady is true.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    // Order matters: the host context must be set by the superclass before the wrapper is built
    // from it.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      MarketListUpdateListener component = (MarketListUpdateListener) generatedComponent();
      MarketSearchFragment fragment = (MarketSearchFragment) this;
      component.onMarketsChanged();
    }
  }

  /**
   * Every call makes a new wrapper around the inflater's context; contextWrapper is not reused
   * here.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Later calls do nothing once the wrapper exists, so a changed host context is not picked up.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context superContext = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
    // Repeat attaches to the same activity pass; attaching to a different activity throws
    // IllegalStateException.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      MarketListUpdateListener component = (MarketListUpdateListener) generatedComponent();
      MarketSearchFragment fragment = (MarketSearchFragment) this;
      component.onMarketsChanged();
    }
  }

  /**
   * The factory from DefaultViewModelFactories is built from this fragment and the superclass
   * default.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
