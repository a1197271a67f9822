package app.di3;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.auth2.AuthActivityInjector;
import app.injection.SplashActivityComponent;
import app.kyc.async.OnKycActivityListener;
import app.kyc.level.LandingKycComponent;
import app.main.coroutines.MainActivityComponent;
import app.notification.NotificationActivityInjector;
import app.ui3.BaseActivityCallback;
import app.ui3.PincodeActivityCallback;
import kyc2.LiveNessInjector;
import welcome.WelcomeActivityInjector;

/**
 * ActivityCImpl extends this and must implement every method these interfaces declare. Adding an
 * injector interface here therefore needs a matching method there.
 */
abstract public class ActivityComponentBase
    implements xn.a_2.a_3,
    xn.e,
    dagger.hilt.android.internal.managers.f_2.a_2,
    ViewComponentManager.a_2,
    ao.a_2,
    AuthActivityInjector , OnKycActivityListener , LiveNessInjector , LandingKycComponent
    , MainActivityComponent, NotificationActivityInjector
    , WelcomeActivityInjector, SplashActivityComponent, PincodeActivityCallback, BaseActivityCallback {}
