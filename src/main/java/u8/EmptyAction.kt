package u8

/**
 * One shared no-op for checkAuth calls that need no follow-up.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
