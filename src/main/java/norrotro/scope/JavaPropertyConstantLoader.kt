/*
 * This deferred computation asks the scope's Java property initializer evaluator for a field's
 * constant initializer value, which may be null. Nothing is evaluated until invoke runs.
 */
package norrotro.scope

import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField

class JavaPropertyConstantLoader(
    private val scope: LazyJavaScope,
    private val field: JavaField,
    private val propertyDescriptor: PropertyDescriptorImpl
) : () -> Any? {
    override fun invoke(): Any? {
        return scope.c.components.javaPropertyInitializerEvaluator.getInitializerConstant(field, propertyDescriptor)
    }
}
