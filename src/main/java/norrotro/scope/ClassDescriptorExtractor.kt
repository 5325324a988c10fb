/*
 * Maps a Kotlin type to its declaring class descriptor, or to null when the constructor's
 * declaration is absent or not a class.
 */
package norrotro.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object ClassDescriptorExtractor : Function1<KotlinType, ClassDescriptor?> {

    override fun invoke(type: KotlinType): ClassDescriptor? {
        return type.constructor.declarationDescriptor as? ClassDescriptor
    }
}
