package com.privovio.android_linenrufuture

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/**
 * A finger's tap at the centre of this view, as a phone hands it: to the window on top at that point (a dialog takes
 * every touch), through its root, so a view with no size, off screen or under another view doesn't get it.
 */
fun View.tap() {
    val shown = Rect()
    check(isShown && getGlobalVisibleRect(shown) && !shown.isEmpty) { "${resourceName()} is not on screen" }
    val at = IntArray(2).also { getLocationOnScreen(it) }
    tapAt(at[0] + width / 2f, at[1] + height / 2f)
}

/** A finger's tap at the centre of where this compose view shows [text], as [View.tap] taps: a text with no area fails. */
fun ViewRootForTest.tapText(text: String) {
    val shown = semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }.boundsInWindow
    check(!shown.isEmpty) { "$text is not on screen" }
    val window = view.rootView.onScreen()
    view.tapAt(window.left + shown.center.x, window.top + shown.center.y)
}

/** Down and up at [x], [y] on screen, through the root of the window on top there of this view's activity. */
private fun View.tapAt(x: Float, y: Float) {
    val activity = context.activity()
    val window = WindowManagerGlobal.getInstance().windowViews
        .filter { it.isShown && (activity == null || it === activity.window.decorView || it.context.activity() === activity) }
        .sortedBy { it !== activity?.window?.decorView } // the activity's own window lies under its dialogs, as on Android, though added after one shown while it resumes
        .last { root ->
            (root.layoutParams as? WindowManager.LayoutParams)?.flags?.and(FLAG_NOT_TOUCH_MODAL or FLAG_NOT_FOCUSABLE) == 0 ||
                root.onScreen().contains(x.toInt(), y.toInt())
        }
    val origin = window.onScreen()
    val down = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        MotionEvent.obtain(down, SystemClock.uptimeMillis(), it, x - origin.left, y - origin.top, 0)
            .apply { window.dispatchTouchEvent(this) }.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

private fun View.onScreen() = IntArray(2).also { getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

private fun View.resourceName() = runCatching { resources.getResourceEntryName(id) }.getOrDefault(toString())

private fun Context.activity(): Activity? =
    generateSequence(this) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()
