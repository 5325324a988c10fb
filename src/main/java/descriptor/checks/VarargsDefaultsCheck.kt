/*
 * Passes a function only if none of its value parameters is a vararg or declares or inherits a
 * default value; a function with no parameters passes, since all is true on an empty list.
 */
package descriptor.checks

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.declaresOrInheritsDefaultValue
import kotlin.reflect.jvm.internal.impl.util.Check

object VarargsDefaultsCheck : Check {

    override fun check(functionDescriptor: FunctionDescriptor): Boolean =
        functionDescriptor.valueParameters.all {
            !it.declaresOrInheritsDefaultValue() && it.varargElementType == null
        }

    override val description: String
        get() = "should not have varargs or parameters with default values"
}
