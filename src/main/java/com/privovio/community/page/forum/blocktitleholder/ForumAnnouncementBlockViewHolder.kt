/*
 * Binds a block-style forum section title that the user can fold and unfold. The init block wires
 * the toggle once per holder: the click view starts selected, each tap flips that flag, reports it
 * to the weakly held announcement view and spins the arrow. onBind then casts the item to
 * BlockTitle, fills in the title, shows or hides showLayout from isShowTitle, and applies the
 * colours and arrow image from the injected style. The fold state lives only in folderClickView's
 * selected flag, which is set in init and not in onBind.
 */
package com.privovio.community.page.forum.blocktitleholder

import android.view.View
import androidx.core.content.ContextCompat
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.privovio.community.databinding.CommunityLayoutForumBlockTitleBinding
import com.privovio.community.model.forum.IForumAnnouncementView
import com.privovio.community.page.forum.postviewholder.ForumBaseViewHolder
import com.privovio.community.style.forum.blocktitle.ForumBlockTitleStyle
import com.privovio.community.variable.forum.post.BlockTitle
import com.privovio.community.variable.forum.post.ForumViewData
import java.lang.ref.WeakReference

/**
 * 用方塊來做title的viewholder
 * 有伸縮功能
 */
class ForumAnnouncementBlockViewHolder(
    private val binding: CommunityLayoutForumBlockTitleBinding,
    private val titleView: WeakReference<IForumAnnouncementView>,
    private val blockTitleStyle: ForumBlockTitleStyle,
) : ForumBaseViewHolder(binding.root) {

    /**
     * init runs once per holder, so the arrow visibility, the starting selected state and the
     * click listener are attached once, not on every bind.
     */
    init {
        binding.textHeadInclude.apply {
            folderHeadFoldStateImageView.visibility = View.VISIBLE
            // Starting selected means the first tap deselects the view and plays the 0→180°
            // rotation.
            folderClickView.isSelected = true

            folderClickView.setOnClickListener { v ->
                // The new selected state drives both the title view and which arrow rotation runs.
                // If the listener is gone, the fold state still flips and the arrow still animates.
                v.isSelected = !v.isSelected
                titleView.get()?.clickFoldButton(v, v.isSelected)
                // Folding rotates 0→180°, unfolding 180→360°, both about the view's centre over
                // 500 ms. fillAfter keeps the final angle after the animation ends.
                val animation = if (!v.isSelected) {
                    RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                } else {
                    RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                }
                animation.fillAfter = true
                animation.duration = 500
                animation.interpolator = AccelerateInterpolator()
                // The rotation runs on the arrow image, not on the clicked view v.
                binding.textHeadInclude.folderHeadFoldStateImageView.startAnimation(animation)
            }
        }
    }

    fun onBind(forumViewData: ForumViewData) {
        // The unchecked cast throws ClassCastException if any item other than a BlockTitle reaches
        // this holder.
        val tagViewData = forumViewData as BlockTitle
        binding.run {
            textHeadInclude.apply {
                folderHeadTitleTextView.text = tagViewData.titleName
            }
            // GONE, not INVISIBLE, so a hidden layout also gives up its space in the row.
            val checkShowLayout = if (tagViewData.isShowTitle) {
                View.VISIBLE
            } else {
                View.GONE
            }

            showLayout.visibility = checkShowLayout
            textHeadInclude.run {
                folderHeadTitleTextView.run {
                    // titleTextColor and backgroundColor are colour resource IDs, resolved on each
                    // bind through the item view's context.
                    setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            blockTitleStyle.titleTextColor
                        )
                    )
                }
                root.run {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            blockTitleStyle.backgroundColor
                        )
                    )
                }
                folderHeadFoldStateImageView.run {
                    // foldArrow is set as a drawable resource ID, and it is reapplied on every
                    // bind.
                    setImageResource(blockTitleStyle.foldArrow)
                }
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
