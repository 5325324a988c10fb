package com.privovio.stockauthorityforum.view.forum

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovio.android_linenrufuture.tap
import com.privovio.stockauthorityforum.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ObsoleteCoroutinesApi
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** The board as a member sees it: each row's title or content, top to bottom. */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class, ObsoleteCoroutinesApi::class)
class Board(val fragment: ForumFragment) {
    private val list get() = fragment.requireView().findViewById<RecyclerView>(R.id.forum_recyclerView)!!

    /** Every row's text; the list may change while it is read (a reply, a removal), then it is read again. */
    fun rows(): List<String> {
        repeat(5) {
            runCatching { return (0 until (list.adapter?.itemCount ?: 0)).map { text(rowAt(it)) } }
        }
        return (0 until (list.adapter?.itemCount ?: 0)).map { text(rowAt(it)) }
    }

    /** The first row whose text matches: one on screen if any, else scrolling from the top. */
    fun row(match: (String) -> Boolean): View {
        shadowOf(Looper.getMainLooper()).idle()
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { match(text(it)) }?.let { return it }
        return (0 until list.adapter!!.itemCount).asSequence().map { rowAt(it) }.first { match(text(it)) }
    }

    private fun text(row: View) =
        (row.findViewById<TextView>(R.id.content_textView) ?: row.findViewById(R.id.title_textView)!!).text.toString()

    /** Scrolls the row into view; the list lays out on the next frames. */
    private fun rowAt(position: Int): View {
        list.scrollToPosition(position)
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            list.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        }
        error("row $position is not shown")
    }

    fun pullToRefresh() {
        val swipe = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.article_swipeRefreshLayout)!!
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Scrolls to the last post and drags the list further up. */
    fun pullPastTheEnd() {
        rowAt(list.adapter!!.itemCount - 1)
        val layout = fragment.requireView().findViewById<View>(R.id.overScrollLayout)!!
        val x = layout.width / 2f
        val y = layout.height / 2f
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y - 40, MotionEvent.ACTION_MOVE to y - 120, MotionEvent.ACTION_UP to y - 120)
            .forEach { (action, at) -> layout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, at, 0)) }
    }

    /** Opens a post's more sheet and taps one of its buttons; false when the sheet has no such button. */
    fun tapMore(post: String, button: String): Boolean {
        val found = moreSheet(post).firstOrNull { it.text == button }
        found?.tap() ?: closeMore()
        shadowOf(Looper.getMainLooper()).idle()
        return found != null
    }

    /** The buttons of a post's more sheet, top to bottom (the sheet is closed again). */
    fun moreButtons(post: String): List<String> = moreSheet(post).map { it.text.toString() }.also { closeMore() }

    private fun moreSheet(post: String): List<Button> {
        row { it == post }.findViewById<View>(R.id.more_imageView)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
        return sheet().dialog!!.findViewById<ViewGroup>(android.R.id.content).buttons()
    }

    private fun sheet() = fragment.childFragmentManager.findFragmentByTag("AddableBottomSheetDialogFragment") as DialogFragment

    private fun closeMore() {
        sheet().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ViewGroup.buttons(): List<Button> = (0 until childCount).map { getChildAt(it) }.flatMap {
        when (it) {
            is Button -> listOf(it)
            is ViewGroup -> it.buttons()
            else -> emptyList()
        }
    }

    /** The texts of the replies shown under a post. */
    fun replies(post: String): List<String> = replyList(post).texts()

    /** Opens a reply's menu under a post: its item titles, and taps [item] when given. */
    fun replyMenu(post: String, reply: String, item: String? = null): List<String> = replyList(post).menu(reply, item)

    private fun replyList(post: String) = row { it == post }.findViewById<RecyclerView>(R.id.reply_recyclerView)!!
}

/** The content texts of a list of replies. */
fun RecyclerView.texts(): List<String> =
    (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.content_textView)!!.text.toString() }

/** Opens the menu of the reply with this text: its item titles, and taps [item] when given. */
fun RecyclerView.menu(reply: String, item: String? = null): List<String> {
    shadowOf(Looper.getMainLooper()).idle()
    (0 until childCount).map { getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.content_textView)!!.text == reply }
        .findViewById<View>(R.id.more_imageView)!!.tap()
    val popup = ShadowPopupMenu.getLatestPopupMenu()
    val items = (0 until popup.menu.size()).map { popup.menu.getItem(it) }
    // the item is tapped in the menu's window, on top; that closes the menu, as on a phone
    if (item != null) WindowManagerGlobal.getInstance().windowViews.last { it.isShown }.withText(item)!!.tap()
    else popup.dismiss()
    // a list's row takes its tap once its pressed state has shown
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    return items.map { it.title.toString() }
}

private fun View.withText(text: String): View? = if (this is TextView && this.text == text) this
    else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).withText(text) } }
