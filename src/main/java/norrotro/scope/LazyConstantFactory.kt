/*
 * Each call builds a new nullable lazy value from the scope's storage manager that wraps a
 * JavaPropertyConstantLoader. The field's constant is computed only when the value is first read.
 */
package norrotro.scope

import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField

class LazyConstantFactory(
    private val scope: LazyJavaScope,
    private val field: JavaField,
    private val propertyDescriptor: PropertyDescriptorImpl
) : () -> Any? {
    override fun invoke(): Any? {
        return scope.c.storageManager.createNullableLazyValue(JavaPropertyConstantLoader(scope, field, propertyDescriptor))
    }
}
