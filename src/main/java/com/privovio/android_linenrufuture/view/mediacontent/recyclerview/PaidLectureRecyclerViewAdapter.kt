/*
 * Feeds a list of paid lectures into a RecyclerView: the list adapter diffs each submitted list
 * with the given callback, each row is inflated from the lecture purchase layout, and every holder
 * gets the same click listener, so a tap on any row reports that row's lecture.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.privovio.android_linenrufuture.databinding.ItemLecturePurchaseViewBinding
import com.privovio.android_linenrufuture.model.media.PaidMediaLecture

class PaidLectureRecyclerViewAdapter(
    diffCallback: DiffUtil.ItemCallback<PaidMediaLecture>,
    private val clickListener: PaidLectureClickListener
) : ListAdapter<PaidMediaLecture, PaidLectureViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: PaidLectureViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The parent is passed so the row's layout params resolve against it, but attachToRoot is
     * false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaidLectureViewHolder {
        return PaidLectureViewHolder(
            ItemLecturePurchaseViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            clickListener
        )
    }
}
