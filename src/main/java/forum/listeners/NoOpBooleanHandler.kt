/*
 * Boolean callback that ignores its argument, for places needing a handler but no action.
 */
package forum.listeners

object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // 此處不做任何事情
    }
}
