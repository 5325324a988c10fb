package com.privovio.community.page.forum.postviewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Locale

/**
 * A row of the forum list or of the post detail list.
 */
abstract class ForumBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** Now, for the relative times the rows show. */
    val nowCal: Calendar get() = Calendar.getInstance(Locale.TAIWAN)

    fun View.hide() {
        visibility = View.GONE
    }

    fun View.show() {
        visibility = View.VISIBLE
    }
}
