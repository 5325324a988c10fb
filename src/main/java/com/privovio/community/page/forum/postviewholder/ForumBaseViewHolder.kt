package com.privovio.community.page.forum.postviewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the forum list or of the post detail list.
 */
abstract class ForumBaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
