/*
 * Wires a fragment into Hilt; a layout can be passed through the int constructor. One
 * FragmentComponentManager per instance is created lazily in generatedComponent. On the first
 * attach ensureContextWrapper wraps the base context, and the component is cast to DismissCallback
 * and onDismiss is called; later attaches skip that call. The wrapper is what getContext returns,
 * layout inflation runs through a Hilt wrapper, and view models use Hilt's fragment factory.
 */
package io.nordadex.stadroid.kyc.presentation.advance;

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

import app.advance.DismissCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AdvanceVerificationFlowFragment extends Fragment implements ComponentHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Should only be initialized once.
  public boolean injected = false;

  public Hilt_AdvanceVerificationFlowFragment() {
    super();
  }

  public Hilt_AdvanceVerificationFlowFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Checks twice, once outside and once inside componentLock, so that racing callers end up with
    // the same single manager; the volatile field keeps the unlocked read consistent.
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

  public boolean hasHiltContext;

  @Override
  public final Context getContext() {
    // Both conditions hold only before any wrapper work, for example before attach, giving null;
    // after that the stored wrapper comes back even once the base context is gone, if
    // hasHiltContext is true.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Guards onDismiss so that it runs once per instance, no matter which onAttach overload
    // reaches this point first.
    if (!injected) {
      injected = true;
      ((DismissCallback) generatedComponent()).onDismiss();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater unwrappedlayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return unwrappedlayoutInflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
            unwrappedlayoutInflater, this));
  }

  public final void ensureContextWrapper() {
    // The null test makes this idempotent: the wrapper and hasHiltContext are set on the first
    // call only.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // With no wrapper the check passes; a wrapper made under activity A passes for A again, while
    // a different activity B triggers IllegalStateException.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((DismissCallback) generatedComponent()).onDismiss();
    }
  }

  /** Wraps the default view model factory. */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands Fragment's own default factory to Hilt, which returns its fragment factory built
    // around it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
