/*
 * Feeds a list of LectureViewData into RecyclerView rows. ListAdapter diffs each submitted list
 * with the given callback, creates one AllLectureViewHolder per row with the shared click
 * listener, and binds the item at each position.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.android_linenrufuture.databinding.ItemLectureAllViewBinding
import com.privovio.android_linenrufuture.model.media.LectureViewData

/**
 * 全部講座RecyclerView
 *
 */
class AllLectureRecyclerViewAdapter(diffCallback: DiffUtil.ItemCallback<LectureViewData>, private val clickListener: AllLectureClickListener) :
    ListAdapter<LectureViewData, AllLectureViewHolder>(diffCallback) {

    /**
     * The whole row is rebound each time because holders are reused across positions.
     */
    override fun onBindViewHolder(holder: AllLectureViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllLectureViewHolder {
        return AllLectureViewHolder(ItemLectureAllViewBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickListener)
    }
}
