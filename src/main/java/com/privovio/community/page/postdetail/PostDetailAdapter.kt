/*
 * Feeds a RecyclerView that shows one forum post as a header row followed by its replies.
 * getItemViewType picks a numeric type from the message type of the header or of a reply.
 * onCreateViewHolder turns that number back into an enum entry, inflates the matching layout and
 * builds a holder. onBindViewHolder then gives each holder either the stored header post or the
 * reply at its position. The header post lives in its own field, apart from the reply list held by
 * HeaderListAdapter, and changes only through updateHeader.
 */
package com.privovio.community.page.postdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.R
import com.privovio.community.databinding.CommunityLayoutReplyImagesBinding
import com.privovio.community.databinding.CommunityLayoutReplyTextBinding
import com.privovio.community.databinding.CommunityLayoutReplyVideoBinding
import com.privovio.community.model.HeaderListAdapter
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.postdetail.IReplyView
import com.privovio.community.page.forum.postviewholder.ForumBaseViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostImagesViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostTextViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostVideoViewHolder
import com.privovio.community.page.postdetail.replyholder.ReplyBaseViewHolder
import com.privovio.community.page.postdetail.replyholder.ReplyImagesViewHolder
import com.privovio.community.page.postdetail.replyholder.ReplyTextViewHolder
import com.privovio.community.page.postdetail.replyholder.ReplyVideoViewHolder
import com.privovio.community.style.forum.detail.ForumPostDetailStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.message.PostMessage
import com.privovio.community.variable.postdetail.Reply
import java.lang.ref.WeakReference

/**
 * The 1 passed to HeaderListAdapter reserves one leading row for the post. The default diff
 * callback matches replies by id and compares their contents with Reply's equals.
 */
internal class PostDetailAdapter
    (diffItemCallback: DiffUtil.ItemCallback<Reply> = object : DiffUtil.ItemCallback<Reply>() {
        override fun areItemsTheSame(oldItem: Reply, newItem: Reply): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Reply, newItem: Reply): Boolean =
            oldItem == newItem

        // Every changed reply gets a non-null payload. With the default item animator, this means
        // the existing holder is rebound in place instead of crossfading between two holders.
        override fun getChangePayload(oldItem: Reply, newItem: Reply): Any? = 0
    },
     headerData: ForumPost,
     private val postDetailStyle: ForumPostDetailStyle,
     private val userRanking: ShowUserRanking,
     private val requestManager: RequestManager,
     private val forumPostView: WeakReference<IForumPostView>,
     private val replyView: WeakReference<IReplyView>,
     private val contentWidth: Int
) : HeaderListAdapter<Reply, ForumBaseViewHolder>(diffItemCallback, 1) {

    companion object

    // Maps each row kind to the Int view type that RecyclerView stores and to the layout inflated
    // for it. Values 1 to 3 are header kinds and 4 to 6 are reply kinds. They must stay distinct,
    // because getType finds the entry by value.
    private enum class ReplyViewHolderType {
        HEADER_TEXT {
            override val value: Int
                get() = 1
            override val holderLayoutRes: Int
                get() = R.layout.community_layout_forum_post_text
        },
        HEADER_IMAGES {
            override val value: Int
                get() = 2
            override val holderLayoutRes: Int
                get() = R.layout.community_layout_forum_post_images
        },
        HEADER_VIDEO {
            override val value: Int
                get() = 3
            override val holderLayoutRes: Int
                get() = R.layout.community_layout_forum_post_video
        },

        REPLY_TEXT {
            override val value: Int
                get() = 4
            override val holderLayoutRes: Int
                get() = R.layout.community_layout_reply_text
        },
        REPLY_IMAGES {
            override val value: Int
                get() = 5
            override val holderLayoutRes: Int
                get() = R.layout.community_layout_reply_images
        },
        REPLY_VIDEO {
            override val value: Int
                get() = 6
            override val holderLayoutRes: Int
                get() = R.layout.community_layout_reply_video
        };

        companion object {
            /**
             * Reverses value. For example, 6 gives REPLY_VIDEO, while a number that no entry owns,
             * such as 9, falls back to REPLY_TEXT instead of throwing.
             */
            fun getType(value: Int): ReplyViewHolderType {
                return values().find {
                    it.value == value
                } ?: REPLY_TEXT
            }
        }

        /**
         * Each entry overrides both members with a fixed number and a fixed layout resource.
         */
        abstract val value: Int
        abstract val holderLayoutRes: Int
    }

    // Created on first use, after which the same pool instance is handed to every header holder.
    private val recycledViewPoolLazy = lazy { RecyclerView.RecycledViewPool() }
    private val recycledViewPool: RecyclerView.RecycledViewPool
        get() = recycledViewPoolLazy.value

    // One formatter, built lazily, is shared by every header and reply holder this adapter
    // creates.
    private val timeFormatLazy = lazy { TimeFormat() }
    private val timeFormat: TimeFormat
        get() = timeFormatLazy.value

    // Outside code can read the post but must call updateHeader to replace it, so that the header
    // row is refreshed.
    var headerData: ForumPost = headerData
        private set

    override fun getItemViewType(position: Int): Int {
        // Rows below headerOffset are the post itself. For example, position 0 for a post with
        // images gives HEADER_IMAGES, value 2, and a video reply at position 3 gives REPLY_VIDEO,
        // value 6. Any message type other than Images or Video falls to the text kind.
        return if (position < headerOffset) {
            when (headerData.message.type) {
                PostMessage.Type.Images -> ReplyViewHolderType.HEADER_IMAGES
                PostMessage.Type.Video -> ReplyViewHolderType.HEADER_VIDEO
                else -> ReplyViewHolderType.HEADER_TEXT
            }
        } else {
            // getItem comes from HeaderListAdapter and receives the adapter position unchanged.
            when (getItem(position).message.type) {
                PostMessage.Type.Images -> ReplyViewHolderType.REPLY_IMAGES
                PostMessage.Type.Video -> ReplyViewHolderType.REPLY_VIDEO
                else -> ReplyViewHolderType.REPLY_TEXT
            }
        }.value
    }

    // Replaces the post and notifies position 0 with payload 0. RecyclerView checks the view type
    // of that row again, so a post whose message type changed gets a holder of the new kind.
    fun updateHeader(data: ForumPost) {
        headerData = data
        notifyItemChanged(0, 0)
    }

    override fun onBindViewHolder(holder: ForumBaseViewHolder, position: Int) {
        // ReplyBaseViewHolder is tested first, so any reply holder gets the Reply at this
        // position. The three post holder classes get headerData, and a holder that matches none
        // of these branches is left unbound.
        when (holder) {
            is ReplyBaseViewHolder -> holder.onBind(getItem(position))
            is ForumPostTextViewHolder -> holder.onBind(headerData)
            is ForumPostImagesViewHolder -> holder.onBind(headerData)
            is ForumPostVideoViewHolder -> holder.onBind(headerData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumBaseViewHolder {
        // viewType is a value produced by getItemViewType, so getType recovers the entry it came
        // from.
        val type = ReplyViewHolderType.getType(viewType)
        val inflater = LayoutInflater.from(parent.context)
        val contentView = inflater.inflate(type.holderLayoutRes, parent, false)
        return when (type) {
            // Header holders receive the inflated layout view, the post card style, the shared
            // pool, forumPostView, contentWidth and true.
            ReplyViewHolderType.HEADER_TEXT -> ForumPostTextViewHolder(
                contentView,
                postDetailStyle.postCardStyle,
                userRanking,
                recycledViewPool,
                requestManager,
                contentWidth,
                forumPostView,
                timeFormat,
                true
            )
            ReplyViewHolderType.HEADER_IMAGES -> ForumPostImagesViewHolder(
                contentView,
                postDetailStyle.postCardStyle,
                userRanking,
                recycledViewPool,
                requestManager,
                contentWidth,
                forumPostView,
                timeFormat,
                true
            )
            ReplyViewHolderType.HEADER_VIDEO -> ForumPostVideoViewHolder(
                contentView,
                postDetailStyle.postCardStyle,
                userRanking,
                recycledViewPool,
                requestManager,
                contentWidth,
                forumPostView,
                timeFormat,
                true
            )
            // Reply holders inflate their own binding and take the reply card style and replyView.
            // Only the images kind also receives forumPostView.
            ReplyViewHolderType.REPLY_TEXT -> ReplyTextViewHolder(
                CommunityLayoutReplyTextBinding.inflate(inflater, parent, false),
                postDetailStyle.replyCardStyle,
                userRanking,
                requestManager,
                timeFormat,
                replyView
            )
            ReplyViewHolderType.REPLY_IMAGES -> ReplyImagesViewHolder(
                CommunityLayoutReplyImagesBinding.inflate(inflater, parent, false),
                postDetailStyle.replyCardStyle,
                userRanking,
                requestManager,
                timeFormat,
                replyView,
                forumPostView
            )
            ReplyViewHolderType.REPLY_VIDEO -> ReplyVideoViewHolder(
                CommunityLayoutReplyVideoBinding.inflate(inflater, parent, false),
                postDetailStyle.replyCardStyle,
                userRanking,
                requestManager,
                timeFormat,
                replyView
            )
        }
    }
}
