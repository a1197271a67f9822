/*
 * Adds system trace timing around instance creation for one wrapped component spec; the wrapper
 * itself serves as the factory of the spec the registrar rebuilds.
 */
package app.tracing;

import android.os.Trace;

import components.ComponentSpec;
import components.DependencyContainer;
import components.InstanceFactory;

// Runs the delegate's factory inside a trace section named after the component.
public final class TracingComponent implements InstanceFactory {
    public final ComponentSpec delegate;
    public final String traceName;

    @Override
    public final Object invokeTraced(DependencyContainer container) {
        try {
            Trace.beginSection(traceName);
            return delegate.factory.invokeTraced(container);
        } finally {
            // Ending the section in finally keeps begin and end paired even when the delegate's
            // factory throws, on the same thread that began it.
            Trace.endSection();
        }
    }

    public TracingComponent(String traceName, ComponentSpec delegate) {
        this.traceName = traceName;
        this.delegate = delegate;
    }
}
