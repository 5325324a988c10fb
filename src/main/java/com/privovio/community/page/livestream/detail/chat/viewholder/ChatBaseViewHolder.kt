/*
 * An abstract row holder for chat; the adapter creates its subclasses and calls onBind with each
 * row's message.
 */
package com.privovio.community.page.livestream.detail.chat.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privovio.community.variable.livestream.ShowMessage

abstract class ChatBaseViewHolder(view: View): RecyclerView.ViewHolder(view) {
    abstract fun onBind(data: ShowMessage)
}
