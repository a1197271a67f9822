/*
 * Base for a plain fragment that gives it a component-aware context, layout inflater and
 * view-model factory, and on first attach gets the fragment component and calls onProceed on it as
 * a ProceedListener. The component manager is created lazily and kept for the life of the
 * instance. The context wrapper is made on first need and never reset. The framework's attach path
 * can reach both onAttach overloads, and the shared injected flag keeps the listener call to one
 * per instance.
 */
package io.nordadex.stadroid.kyc.presentation.basic;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.onboarding.ProceedListener;

public abstract class Hilt_OnboardingFinnotech1Fragment extends Fragment implements ComponentHolder {
  /**
   * Created by ensureContextWrapper from super.getContext(); getContext and the attach methods
   * return or compare against this same object.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * When true, getContext returns the wrapper even after detach has left super.getContext() null.
   */
  public boolean hasBaseContext;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Tracks whether onProceed has run; set before the call, so a failing call is not retried on a
   * later attach.
   */
  public boolean injected = false;

  /**
   * No-argument constructor, leaving the content layout unset.
   */
  public Hilt_OnboardingFinnotech1Fragment() {}

  /**
   * Passes the layout id to Fragment, which inflates it as the fragment's view.
   */
  public Hilt_OnboardingFinnotech1Fragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Context getContext() {
    // With no base context and no fix flag this returns null, so callers must handle null before
    // attach and after detach.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      OnboardingFinnotech1Fragment target = (OnboardingFinnotech1Fragment) this;
      ((ProceedListener) generatedComponent()).onProceed();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the wrapper, so views inflated by this fragment can reach the
    // fragment component.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The first unlocked check keeps reads cheap; the second check under componentLock stops
    // concurrent callers from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context base = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
      // Taken after the wrapper exists, so hasBaseContext stays false until a base context has
      // been seen.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper lastContextWrapper = contextWrapper;
    // Stops reuse across activities: a wrapper from a previous attach must map back to this same
    // activity, or checkState fails with the message below.
    Preconditions.checkState(lastContextWrapper == null
           || FragmentComponentManager.findActivity(lastContextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      OnboardingFinnotech1Fragment target = (OnboardingFinnotech1Fragment) this;
      ((ProceedListener) generatedComponent()).onProceed();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates to Hilt's fragment factory, with the superclass default factory as the fallback it
    // wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
