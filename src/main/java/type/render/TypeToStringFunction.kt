package type.render

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Renders a type through its own toString, with no extra formatting.
 */
internal object TypeToStringFunction : (KotlinType) -> String {
    override fun invoke(p1: KotlinType): String = p1.toString()
}
