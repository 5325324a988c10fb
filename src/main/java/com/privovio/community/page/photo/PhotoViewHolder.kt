package com.privovio.community.page.photo

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutPhotoSingleBinding
import com.privovio.community.model.photo.IPhotoView
import java.lang.ref.WeakReference

/**
 * Binds one grid cell by loading the pair's string with the shared Glide manager. Taps go to
 * clickToDetail through the weak reference, and a tap does nothing once that target has been
 * cleared. The click listener is set again on each bind, so a recycled cell always reports the
 * item it currently shows.
 */
class PhotoViewHolder(
    private val binding: CommunityLayoutPhotoSingleBinding,
    private val requestManager: RequestManager,
    private val iPhotoView: WeakReference<IPhotoView>
) : RecyclerView.ViewHolder(binding.root) {

    companion object{
        const val DEFAULT_VIEW_TYPE = 0
    }

    fun onBind(data : Pair<Int, String>){
        itemView.run {
            requestManager.load(data.second)
                .into(binding.photoImageView)

            setOnClickListener {
                iPhotoView.get()?.clickToDetail(data)
            }
        }
    }
}
