/*
 * Renders a Kotlin type as text by calling its own toString.
 */
package type.render

import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal object TypeToStringFunction : (KotlinType) -> String {
    override fun invoke(type: KotlinType): String = type.toString()
}
