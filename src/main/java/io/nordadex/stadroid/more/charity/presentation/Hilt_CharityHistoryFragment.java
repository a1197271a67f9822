/*
 * Base class for the charity history fragment that connects it to a fragment-scoped component and
 * routes its context, inflater and view-model factory through that component. The component
 * manager is built lazily under a lock. The context wrapper is built from the host context the
 * first time it is needed. On the first run of either onAttach overload, the component is cast to
 * ReloadListener and onReload is called. The injected flag limits that call to once per instance,
 * and the activity check rejects reattachment to another activity.
 */
package io.nordadex.stadroid.more.charity.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.charity.ReloadListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CharityHistoryFragment extends BaseSettingFragment implements ComponentHolder {
   /**
    * Volatile and assigned only under componentManagerLock, so unlocked reads never see a
    * half-built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Guards the onReload call; it is flipped before the call, so a second onAttach does not repeat
    * it.
    */
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // The fast path avoids locking once the manager exists, and the repeated check under the
      // lock keeps creation to one manager per fragment.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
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
      // Later calls keep the first wrapper even after detach, so getContext can still return it
      // when the flag allows.
      if (contextWrapper == null) {
         contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   // While detached, returns null unless the get-context fix is disabled.
   @Override
   public final Context getContext() {
      // While super.getContext() is null and the flag is false (or never read), the method returns
      // before any wrapper is built.
      if (super.getContext() == null && !disableGetContextFix) {
         return null;
      }
      initContextWrapper();
      return contextWrapper;
   }

   @Override
   public final void onAttach(Context context) {
      // The host context must be set by super.onAttach before the wrapper is built from it.
      super.onAttach(context);
      initContextWrapper();
      // Inject only once, even if both onAttach overloads run.
      if (!injected) {
         injected = true;
         ((ReloadListener) generatedComponent()).onReload();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned into a new wrapper context on every call; contextWrapper is not
      // used here.
      return superLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // checkState fails if an existing wrapper resolves to a different activity instance; a null
      // wrapper means first attach and always passes.
      Preconditions.checkState(
              contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not"
                      + " be retained.");
      initContextWrapper();
      if (!injected) {
         injected = true;
         ((ReloadListener) generatedComponent()).onReload();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Delegates to the superclass factory through DefaultViewModelFactories, keyed to this
      // fragment.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
