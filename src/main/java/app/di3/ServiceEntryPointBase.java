/*
 * Abstract base for the service component, adding three service injector interfaces to Hilt's
 * ServiceComponent marker.
 */
package app.di3;

import floating.ticker.FloatingWindowServiceInjector;
import app.messaging.NotificationServiceInjector;
import app.ticker2.WidgetServiceInjector;

abstract public class ServiceEntryPointBase
    implements dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ServiceComponent,
    FloatingWindowServiceInjector,
    WidgetServiceInjector,
    NotificationServiceInjector
{}
