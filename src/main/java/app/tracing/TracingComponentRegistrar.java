/*
 * Rebuilds a registrar's component list so that each named component is created through a
 * TracingComponent, with all its other attributes kept. Unnamed components pass through unchanged,
 * and the list keeps its original order.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import components.ComponentSpec;
import components.RegistrarProcessor;

public final class TracingComponentRegistrar implements RegistrarProcessor {
    @Override
    public final List<ComponentSpec<?>> wrapComponents(ComponentRegistrar componentRegistrar) {
        List<ComponentSpec<?>> componentsToAdd = new ArrayList<>();
         for (ComponentSpec<?> component : componentRegistrar.getComponents()) {
             ComponentSpec<?> toAdd = component;
             String name = component.name;
             if (name != null) {
                 TracingComponent tracingComponent = new TracingComponent(name, component);
                 // The original spec becomes the delegate, so tracing wraps its factory rather
                 // than replacing it; only the factory slot differs from the original.
                 toAdd = new ComponentSpec<>(name, component.providedInterfaces, component.dependencies, component.instantiation, component.type, tracingComponent, component.publishedEvents);
             }
             componentsToAdd.add(toAdd);
         }
         return componentsToAdd;
    }
}
