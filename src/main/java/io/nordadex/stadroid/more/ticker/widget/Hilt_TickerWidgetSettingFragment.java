/*
 * Attaches a settings fragment to a Hilt fragment component. During onAttach it creates a context
 * wrapper bound to this fragment and passes the fragment to the generated injector. A flag ensures
 * injection happens no more than once per instance, so injected members are empty until attach.
 * The component manager is built lazily and shared by every later call. getContext and the cloned
 * layout inflater expose the wrapper rather than the host context.
 */
package io.nordadex.stadroid.more.ticker.widget;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import tickerwidgetinjection.TickerWidgetSettingFragment_GeneratedInjector;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TickerWidgetSettingFragment extends BaseSettingFragment implements ComponentHolder {

  /**
   * Filled in by ensureContextWrapper on first need and never replaced, so a later attach keeps
   * the same wrapper.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Holds FragmentGetContextFix's answer for the host context; when true, getContext keeps handing
   * out the wrapper after detach.
   */
  public boolean isHiltContext;

  /**
   * Volatile so another thread that sees a non-null value also sees its finished construction.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: only the first callers take the lock, and the inner test ensures
    // just one manager is created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // No host context means null here, unless the flag recorded in ensureContextWrapper is true.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Either attach overload can get here first, and possibly both for one attachment; the flag
    // makes the injector run once.
    if (!injected) {
      injected = true;
      ((TickerWidgetSettingFragment_GeneratedInjector) generatedComponent()).injectTickerWidgetSettingFragment(((TickerWidgetSettingFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @SuppressWarnings({"MissingSuperCall", "deprecation"})
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // An existing wrapper must belong to the activity now being attached, otherwise the check
    // fails and attach stops.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((TickerWidgetSettingFragment_GeneratedInjector) generatedComponent()).injectTickerWidgetSettingFragment(((TickerWidgetSettingFragment) this));
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
