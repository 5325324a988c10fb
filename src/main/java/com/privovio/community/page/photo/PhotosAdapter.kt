/*
 * Shows (id, image URL) pairs as photo cells, diffing new lists against old by id and giving every
 * holder the same Glide request manager and weak IPhotoView reference.
 */
package com.privovio.community.page.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutPhotoSingleBinding
import com.privovio.community.model.photo.IPhotoView
import java.lang.ref.WeakReference

class PhotosAdapter(
    diffItemCallback: DiffUtil.ItemCallback<Pair<Int, String>> = object : DiffUtil.ItemCallback<Pair<Int, String>>() {
        override fun areItemsTheSame(oldItem: Pair<Int, String>, newItem: Pair<Int, String>): Boolean {
            // Identity is the integer id alone, so an id whose URL changed counts as the same item
            // with changed content.
            return oldItem.first == newItem.first
        }

        override fun areContentsTheSame(oldItem: Pair<Int, String>, newItem: Pair<Int, String>): Boolean {
            return oldItem == newItem
        }

        /**
         * A non-null payload lets the default item animator reuse the existing holder instead of
         * crossfading; since only the two-argument onBindViewHolder is overridden, the holder
         * still rebinds in full.
         */
        override fun getChangePayload(oldItem: Pair<Int, String>, newItem: Pair<Int, String>): Any? {
            return 0
        }
    },
        private val requestManager: RequestManager,
        private val iPhotoView: WeakReference<IPhotoView>,
) : ListAdapter<Pair<Int, String>, PhotoViewHolder>(
    diffItemCallback
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val content: CommunityLayoutPhotoSingleBinding = CommunityLayoutPhotoSingleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PhotoViewHolder(
            content,
            requestManager,
            iPhotoView
        )
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBind(item)
    }

}
