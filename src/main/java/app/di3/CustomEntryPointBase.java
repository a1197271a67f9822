package app.di3;

import io.nordadex.stadroid.data.di.CustomEntryPoint;

import app.ticker2.WidgetInjector;
import app.ticker2.WidgetReceiverInjector;

/**
 * This base lists ApplicationInjector, the type BaseApplication.onCreate casts its component to.
 */
abstract public class CustomEntryPointBase
    implements vn.a_2.a_3, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent , ApplicationInjector , CustomEntryPoint
    ,WidgetReceiverInjector
    ,WidgetInjector
{}
