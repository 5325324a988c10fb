/*
 * Shows zero to three images in three fixed image views, choosing how many are visible and where
 * the layout guideline sits from the list size. The views are inflated once and reused by every
 * setImage call, so each branch sets all three views to overwrite what the previous call left.
 * Images load from their paths through Glide, and a tap reports the tapped view with its image's
 * index in the list.
 */
package com.privovio.stockauthorityforum.view.forum

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.privovio.stockauthorityforum.databinding.ForumLayoutMutableImageBinding
import com.privovio.stockauthorityforum.model.data.Image

/**
 * A custom view that can display up to three images.
 */
internal class MultipleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ForumLayoutMutableImageBinding
    private val imageViews: List<ImageView>

    init{
        // The two-argument inflate attaches the inflated views straight to this layout, and the
        // binding keeps references to them.
        binding = ForumLayoutMutableImageBinding.inflate(LayoutInflater.from(context), this)
        // The order here matches the list positions that the click callback reports.
        imageViews = listOf(
            binding.firstAppendImageView,
            binding.secondAppendImageView,
            binding.thirdAppendImageView
        )
    }

    /**
     * Glide loads the image path asynchronously and sets the view's drawable when the load is
     * done. The infix form lets a call read as image loadImage view.
     */
    private infix fun Image.loadImage(view: ImageView) {
        Glide.with(view.context)
            .load(imagePath)
            .into(view)
    }

    /**
     * Sets up click listeners and adapts layout for displaying up to three images.
     * Images will be displayed in the order given by [imageSrc].
     *
     * @param imageSrc The list of images.
     * @param clickAction Click callback receiving the clicked view and the index of its image.
     */
    fun setImage(imageSrc: List<Image>,
                 clickAction: (View, Int) -> Unit) {
        // The list size picks the branch. A list with more than three images matches none, so
        // every view keeps whatever the previous call set.
        when(imageSrc.size) {
            // Resource id 0 clears the drawable, so a hidden view holds no old image. The
            // guideline is left where the last call put it.
            0 -> {
                imageViews.forEach {
                    it.isVisible = false
                    it.setImageResource(0)
                }
            }
            1 -> {
                binding.firstAppendImageView.apply {
                    isVisible = true
                    imageSrc[0] loadImage this
                    // The fixed index 0 is this image's position in imageSrc, and it is passed to
                    // clickAction together with the tapped view.
                    this.setOnClickListener { clickAction(it, 0) }
                }
                binding.secondAppendImageView.apply {
                    isVisible = false
                    this.setImageResource(0)
                }
                binding.thirdAppendImageView.apply {
                    isVisible = false
                    this.setImageResource(0)
                }
                // Each branch sets its own guideline fraction of the parent: 1 for one image, 0.5
                // for two and 0.6 for three.
                binding.appendImageGuideline.setGuidelinePercent(1f)
            }
            2 -> {
                binding.firstAppendImageView.apply {
                    isVisible = true
                    imageSrc[0] loadImage this
                    this.setOnClickListener { clickAction(it, 0) }
                }
                binding.secondAppendImageView.apply {
                    isVisible = true
                    imageSrc[1] loadImage this
                    this.setOnClickListener { clickAction(it, 1) }
                }
                binding.thirdAppendImageView.apply {
                    isVisible = false
                    this.setImageResource(0)
                }
                binding.appendImageGuideline.setGuidelinePercent(0.5f)
            }
            3 -> {
                binding.firstAppendImageView.apply {
                    isVisible = true
                    imageSrc[0] loadImage this
                    this.setOnClickListener { clickAction(it, 0) }
                }
                binding.secondAppendImageView.apply {
                    isVisible = true
                    imageSrc[1] loadImage this
                    this.setOnClickListener { clickAction(it, 1) }
                }
                binding.thirdAppendImageView.apply {
                    isVisible = true
                    imageSrc[2] loadImage this
                    this.setOnClickListener { clickAction(it, 2) }
                }
                binding.appendImageGuideline.setGuidelinePercent(0.6f)
            }
        }
    }

    private companion object {
        const val INITIAL_INDEX = 0
    }
}
