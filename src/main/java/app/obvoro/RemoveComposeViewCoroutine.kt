/*
 * Removes a ComposeView from its parent when that parent is a ViewGroup; otherwise it does
 * nothing.
 */
package app.obvoro

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

suspend fun removeComposeView(composeView: ComposeView) {
    if (composeView.parent is ViewGroup) {
        (composeView.parent as ViewGroup).removeView(composeView)
    }
}
