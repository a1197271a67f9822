/*
 * Singleton Kotlin function reference to loadFunction, taking the loader and a ProtoBuf.Function
 * and returning a SimpleFunctionDescriptor. getName, getSignature and getOwner describe the target
 * for Kotlin reflection, while invoke forwards the actual call.
 */
package app.reflection;

import ay.x_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import org.jetbrains.kotlin.descriptors.SimpleFunctionDescriptor;
import org.jetbrains.kotlin.metadata.ProtoBuf;

public final class LoadFunctionReference extends FunctionReference implements Function2<x_2, ProtoBuf.Function, SimpleFunctionDescriptor> {
    public static final LoadFunctionReference INSTANCE = new LoadFunctionReference();

    public LoadFunctionReference() {
        // The arity of 2 matches Function2: the receiver plus the function proto.
        super(2);
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final String getSignature() {
        // JVM descriptor of the target: one ProtoBuf$Function parameter and a
        // SimpleFunctionDescriptor result; the receiver is not part of it.
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(x_2.class);
    }

    @Override
    public final SimpleFunctionDescriptor invoke(x_2 loader, ProtoBuf.Function function) {
        // The first argument serves as the receiver of the call.
        return loader.loadFunction(function);
    }
}
