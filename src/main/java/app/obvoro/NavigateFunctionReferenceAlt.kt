/*
 * Duplicate String callback that casts its receiver to MainActivity and navigates to the
 * destination.
 */
package app.obvoro

import com.privovio.android_linenrufuture.MainActivity

class NavigateFunctionReferenceAlt(
    private val receiver: Any
) : (String) -> Unit {

    override fun invoke(destination: String) {
        (receiver as MainActivity).navigate(destination)
    }
}
