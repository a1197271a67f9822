/*
 * Hilt base for MoreFragment, built on BaseSettingFragment rather than Fragment: it creates the
 * fragment component lazily, wraps the attach context, and injects the fragment by passing itself
 * to the injector. The wrapper is set up before injection in both onAttach overloads, and
 * onGetLayoutInflater and getContext reuse it.
 */
package io.nordadex.stadroid.more;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import more.MoreFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MoreFragment extends BaseSettingFragment implements ComponentHolder {
  /** Lazily created in {@link #generatedComponent()}. */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting and not cleared here, so the fragment is injected once even if both
   * attach callbacks run.
   */
  public boolean injected = false;

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock, with componentManager volatile, creates at most one
    // manager per instance.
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
   * Flag read from FragmentGetContextFix on the first wrapper build; when true, getContext keeps
   * returning the wrapper even with no base context.
   */
  public boolean isHiltContext;

  @Override
  @Nullable
  public final Context getContext() {
    // Example: before attach no wrapper has been built and isHiltContext is still false, so null
    // is returned instead of building a wrapper from a null context.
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
      MoreFragment_GeneratedInjector injector =
        (MoreFragment_GeneratedInjector) this.generatedComponent();
      ((MoreFragment_GeneratedInjector) injector).injectMoreFragment((MoreFragment) this);
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater receive the Hilt wrapper as context and can reach
    // this fragment's component.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    // Created once; every later call, including those from getContext, returns early and keeps the
    // first wrapper.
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
    // A second attach must resolve to the same activity as the existing wrapper; a different one
    // fails with this message.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      MoreFragment_GeneratedInjector injector =
        (MoreFragment_GeneratedInjector) this.generatedComponent();
      ((MoreFragment_GeneratedInjector) injector).injectMoreFragment((MoreFragment) this);
    }
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory takes the superclass default as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
