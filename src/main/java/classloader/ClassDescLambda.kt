/*
 * Function object that maps a class to its JVM descriptor string.
 */
package classloader

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.desc

internal object ClassDescLambda : (Class<*>) -> String {
    override fun invoke(klass: Class<*>): String = klass.desc
}
