/*
 * Abstract base that names every interface the activity component must satisfy: Hilt's entry
 * points for view models, fragment and view builders, the ActivityComponent marker, and one
 * injector interface per activity type. It declares no members, so ActivityCImpl supplies each
 * method these interfaces require.
 */
package app.di3;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.auth2.AuthActivityInjector;
import app.injection.SplashActivityComponent;
import app.kyc.async.OnKycActivityListener;
import app.kyc.level.LandingKycComponent;
import app.main.coroutines.MainActivityComponent;
import app.ui3.BaseActivityCallback;
import app.ui3.PincodeActivityCallback;
import kyc2.LiveNessInjector;
import welcome.WelcomeActivityInjector;

/**
 * Activity code reaches its injector by casting the component to the matching interface; a new
 * activity injector needs its interface here and its method in ActivityCImpl.
 */
abstract public class ActivityComponentBase
    implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    dagger.hilt.android.components.ActivityComponent,
    dagger.hilt.internal.GeneratedComponent,
    AuthActivityInjector , OnKycActivityListener , LiveNessInjector , LandingKycComponent
    , MainActivityComponent
    , WelcomeActivityInjector, SplashActivityComponent, PincodeActivityCallback, BaseActivityCallback,
    onlinechatinjection.LiveChatActivity_GeneratedInjector {}
