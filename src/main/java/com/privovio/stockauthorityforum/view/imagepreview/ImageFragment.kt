/*
 * Page fragment that shows one Image. newInstance stores the Image in the arguments bundle, and
 * the lazy property reads it back the first time it is used. onViewCreated then loads the Image's
 * imagePath into the bound image view with Glide.
 */
package com.privovio.stockauthorityforum.view.imagepreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.privovio.stockauthorityforum.databinding.ForumFragmentImageBinding
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.view.SupportViewBindingFragment

class ImageFragment : SupportViewBindingFragment<ForumFragmentImageBinding>() {
    /**
     * The value is null when no Image was stored; in that case onViewCreated loads nothing.
     */
    private val imageArg by lazy {
        this.arguments?.getParcelable<Image>(IMAGE_KEY)
    }

    /**
     * Tells the base class how to inflate the binding that the binding property returns.
     */
    override fun getViewBindingFactory(): ((LayoutInflater, ViewGroup?, Boolean)-> ForumFragmentImageBinding) =
        ForumFragmentImageBinding::inflate


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imageArg?.let { image ->
            with(Glide.with(this)) {
                load(image.imagePath).into(binding.imageView)
            }
        }
    }

    companion object {
        private const val IMAGE_KEY = "image_url_key"

        @JvmStatic
        fun newInstance(imageSrc: Image) =
            ImageFragment().apply {
                // The Image is stored as a Parcelable in the arguments, which the system keeps
                // when it recreates the fragment.
                arguments = bundleOf(IMAGE_KEY to imageSrc)
            }
    }
}
