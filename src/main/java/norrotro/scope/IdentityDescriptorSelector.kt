/*
 * This function object returns the given function descriptor unchanged, for callers that expect a
 * mapping function.
 */
package norrotro.scope

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

object IdentityDescriptorSelector : Function1<SimpleFunctionDescriptor, SimpleFunctionDescriptor> {

    override fun invoke(descriptor: SimpleFunctionDescriptor): SimpleFunctionDescriptor {
        return descriptor
    }
}
