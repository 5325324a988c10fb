/*
 * Header row that toggles an expanded flag on each tap, animates the arrow icon and reports the
 * new state to the caller. expanded starts as true. A tap flips it, rotates the icon to 0 degrees
 * when expanded or 180 when collapsed, and then invokes onClick with the new value.
 */
package com.privovio.stockauthorityforum.view.forum

import android.animation.ObjectAnimator
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.privovio.stockauthorityforum.databinding.ForumLayoutViewHolderArticleHeaderTextBinding

internal class ForumPostHeaderViewHolder(
    val binding: ForumLayoutViewHolderArticleHeaderTextBinding,
    private val showExpandIcon: Boolean = true
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The flag lives in the holder, so rebinding keeps whatever state the last tap left.
     */
    private var expanded = true

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    fun bind(
        text: String,
        onClick: (Boolean) -> Unit
    ) {
        binding.titleTextView.text = text
        binding.expansionImageView.isVisible = showExpandIcon
        // Setting the listener replaces the previous one, so rebinding never stacks taps.
        binding.constraintLayout.setOnClickListener {
            expanded = !expanded
            rotateExpansionIcon()
            onClick.invoke(expanded)
        }

        // Brings the icon in line with the flag on bind; a fresh holder at rotation 0 that is
        // expanded animates from 0 to 0, so nothing visibly changes.
        rotateExpansionIcon()
    }

    private fun rotateExpansionIcon() {
        if (expanded) {
            // Starting from the icon's current rotation lets a second tap during an animation turn
            // the icon back from wherever it is.
            ObjectAnimator.ofFloat(
                binding.expansionImageView,
                "rotation",
                binding.expansionImageView.rotation,
                DEFAULT_VALUE.toFloat()
            ).start()
        } else {
            ObjectAnimator.ofFloat(
                binding.expansionImageView,
                "rotation",
                binding.expansionImageView.rotation,
                180f
            ).start()
        }
    }
}
