/*
 * Adapts a lambda into a ModifierLocalConsumer, running it with the read scope whenever modifier
 * locals update. Equality and hashing use only the lambda, so wrappers holding the same lambda
 * compare equal regardless of their inspector info.
 */
package modifierlocal

import androidx.compose.runtime.Stable
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo

@Stable
internal class ModifierLocalConsumerWrapper(
    val consumer: (ModifierLocalReadScope.() -> Unit),
    debugInspectorInfo: InspectorInfo.() -> Unit,
) : ModifierLocalConsumer,
    InspectorValueInfo(debugInspectorInfo) {
    override fun equals(other: Any?): Boolean {
        return other is ModifierLocalConsumerWrapper && other.consumer == consumer
    }

    override fun hashCode(): Int {
        return consumer.hashCode()
    }
    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        consumer.invoke(scope)
    }
}
