/*
 * A function that does nothing; instance provides one shared object to reuse.
 */
package app.ui

class UnitLambda : () -> Unit {
    companion object {
        @JvmField
        val instance = UnitLambda()
    }

    override fun invoke() {}
}
