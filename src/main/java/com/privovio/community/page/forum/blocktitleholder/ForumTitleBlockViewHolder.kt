/*
 * Binds a plain forum section title in the same block layout as the foldable announcement holder,
 * but with no arrow, no click handling and no showLayout toggle. onBind casts the item to
 * BlockTitle, sets its titleName, and colours the text and the header background from the injected
 * style. The layout's other views keep whatever state the inflated layout gives them.
 */
package com.privovio.community.page.forum.blocktitleholder

import androidx.core.content.ContextCompat
import com.privovio.community.databinding.CommunityLayoutForumBlockTitleBinding
import com.privovio.community.page.forum.postviewholder.ForumBaseViewHolder
import com.privovio.community.style.forum.blocktitle.ForumBlockTitleStyle
import com.privovio.community.variable.forum.post.BlockTitle
import com.privovio.community.variable.forum.post.ForumViewData

class ForumTitleBlockViewHolder(
    private val binding: CommunityLayoutForumBlockTitleBinding,
    private val blockTitleStyle :ForumBlockTitleStyle
) : ForumBaseViewHolder(binding.root) {

    fun onBind(forumViewData: ForumViewData) {
        // The unchecked cast throws ClassCastException for any item that is not a BlockTitle.
        val tagViewData = forumViewData as BlockTitle
        binding.run {
            textHeadInclude.apply {
                folderHeadTitleTextView.text = tagViewData.titleName
            }
            textHeadInclude.run {
                folderHeadTitleTextView.run {
                    // The style holds colour resource IDs, and ContextCompat.getColor resolves
                    // them against the item view's context on each bind.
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
            }
        }
    }
}
