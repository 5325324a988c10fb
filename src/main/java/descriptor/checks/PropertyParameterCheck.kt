/*
 * Accepts a function only when its second value parameter can take a KProperty<*>. It builds the
 * star-projected KProperty type from that parameter's module and tests it as a subtype of the
 * parameter type, and it fails when that type cannot be built.
 */
package descriptor.checks

import kotlin.reflect.jvm.internal.impl.builtins.ReflectionTypes
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.module
import kotlin.reflect.jvm.internal.impl.types.typeUtil.isSubtypeOf
import kotlin.reflect.jvm.internal.impl.types.typeUtil.makeNotNullable
import kotlin.reflect.jvm.internal.impl.util.Check

object PropertyParameterCheck : Check {
    override fun check(functionDescriptor: FunctionDescriptor): Boolean {
        val paramsNumberAndReceiver = functionDescriptor.valueParameters

        // Assumes at least two value parameters; with fewer, this index throws.
        val secondParameter = paramsNumberAndReceiver[1]
        val kPropertyType = ReflectionTypes.createKPropertyStarType(secondParameter.module) ?: return false
        // Nullability is dropped first, so a parameter declared as KProperty<*>? passes too.
        val secondParamType = secondParameter.type.makeNotNullable()

        return kPropertyType.isSubtypeOf(secondParamType)
    }

    override val description: String
        get() = "second parameter must be of type KProperty<*> or its supertype"
}
