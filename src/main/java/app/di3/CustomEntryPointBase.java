/*
 * Abstract base for the singleton-level component. It names the Hilt entry points for retained and
 * service builders, the application injector, the custom entry point and two widget injectors, and
 * declares no members of its own.
 */
package app.di3;

import io.nordadex.stadroid.data.di.CustomEntryPoint;

import app.ticker2.WidgetInjector;
import app.ticker2.WidgetReceiverInjector;

abstract public class CustomEntryPointBase
    implements dagger.hilt.components.SingletonComponent, vn.a_2.a_3, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent , ApplicationInjector , CustomEntryPoint
    ,WidgetReceiverInjector
    ,WidgetInjector
{}
