/*
 * Adapts a forum page for a RecyclerView: a promotion header at position 0, an optional
 * announcement block title at position 1, then a flat list that mixes announcement posts, block
 * titles and ordinary posts. updatePage is the entry point. It stores the page header, sets the
 * shared announcement title's flags, switches the header offset between one and two when
 * announcements appear or disappear, and then submits the rebuilt list to the diffing base
 * adapter. getItemViewType maps each position to a ViewHolderType id. onCreateViewHolder turns
 * that id back into a layout and holder, and onBindViewHolder feeds each holder either a list item
 * or one of the adapter's own header objects.
 */
package com.privovio.community.page.forum

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.privovio.community.R
import com.privovio.community.databinding.CommunityLayoutForumBlockTitleBinding
import com.privovio.community.databinding.CommunityLayoutForumPageHeaderContainerBinding
import com.privovio.community.databinding.CommunityLayoutForumPostImagesBinding
import com.privovio.community.databinding.CommunityLayoutForumPostTextBinding
import com.privovio.community.databinding.CommunityLayoutForumPostVideoBinding
import com.privovio.community.model.HeaderListAdapter
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.forum.IForumAnnouncementView
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.forum.IForumPromotionView
import com.privovio.community.page.forum.announcementviewholder.ForumImageAnnouncementViewHolder
import com.privovio.community.page.forum.announcementviewholder.ForumTextAnnouncementViewHolder
import com.privovio.community.page.forum.announcementviewholder.ForumVideoAnnouncementViewHolder
import com.privovio.community.page.forum.blocktitleholder.ForumAnnouncementBlockViewHolder
import com.privovio.community.page.forum.blocktitleholder.ForumTitleBlockViewHolder
import com.privovio.community.page.forum.postviewholder.ForumBaseViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostImagesViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostTextViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostVideoViewHolder
import com.privovio.community.page.forum.promotion.PromotionContainerViewHolder
import com.privovio.community.style.forum.CommunityForumStyle
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.ForumPageSelect
import com.privovio.community.variable.forum.post.BlockTitle
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.ForumViewData
import com.privovio.community.variable.forum.post.message.PostMessage.Type
import com.privovio.community.variable.forum.promotion.CommunityForumPageWithAnnouncement
import com.privovio.community.variable.forum.promotion.ForumPageHeader

import java.lang.ref.WeakReference

/**
 * The header offset is fixed here from style.isShowAnnounce alone. Later, updatePage may reset it
 * through updateOffSet once it knows whether any announcements exist. The view callbacks arrive as
 * WeakReferences and are passed to holders in that form.
 */
internal class ForumPostListAdapter(
    diffItemCallback: DiffUtil.ItemCallback<ForumViewData> = object : DiffUtil.ItemCallback<ForumViewData>() {
        /**
         * Posts match by id and block titles match by titleName. Any other pair, including a post
         * compared with a title, falls through and counts as the same item.
         */
        override fun areItemsTheSame(oldItem: ForumViewData, newItem: ForumViewData): Boolean {
            if (oldItem is ForumPost && newItem is ForumPost) return oldItem.id == newItem.id
            if (oldItem is BlockTitle && newItem is BlockTitle) return oldItem.titleName == newItem.titleName
            return true
        }

        /**
         * Only post pairs compare by equality. For every other pair, contents are reported
         * unchanged, so a title whose flags change in place is not rebound through the diff.
         */
        override fun areContentsTheSame(oldItem: ForumViewData, newItem: ForumViewData): Boolean {
            if (oldItem is ForumPost && newItem is ForumPost) return oldItem == newItem
            return true
        }

        /**
         * Every change carries the same non-null payload, so DiffUtil reports changed rows with a
         * payload rather than null.
         */
        override fun getChangePayload(oldItem: ForumViewData, newItem: ForumViewData): Any? {
            return 0
        }
    },
    private val contentWidth: Int,
    private val postView: WeakReference<IForumPostView>,
    private val promotionView: WeakReference<IForumPromotionView>,
    private val style: CommunityForumStyle,
    private val requestManager: RequestManager,
    private val forumPageSelect: ForumPageSelect,
    private val announceView: WeakReference<IForumAnnouncementView>
) :
    HeaderListAdapter<ForumViewData, ForumBaseViewHolder>(
        diffCallback = diffItemCallback,
        headerOffset = if (style.isShowAnnounce) 2 else 1
    ) {

    // A single formatter instance is shared by every post, announcement and promotion holder
    // created below.
    private val timeFormat: IFormatTime = TimeFormat()
    // Starts empty so that the first updatePage with a real header differs from it and triggers a
    // header refresh.
    private var header: ForumPageHeader = ForumPageHeader(emptyList(), null, null)
    // A single pool is handed to every post and announcement holder as stockTagPool, so their
    // inner lists can share recycled views.
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    // A single mutable instance: updatePage rewrites its flags, and onBindViewHolder binds it into
    // the announcement block slot at position 1.
    private val announcementTitle: BlockTitle by lazy {
        BlockTitle("社團公告")
    }

    // Each constant pairs an integer view type with the layout to inflate. The ANNOUNCE_* variants
    // reuse the post layouts, and both title kinds share one block-title layout.
    enum class ViewHolderType {
        PROMOTION {
            override fun getHolderResource(): Int {
                return R.layout.community_layout_forum_page_header_container
            }

            override fun getType(): Int = 0x01
        },
        POST_TEXT {
            override fun getHolderResource(): Int {
                return R.layout.community_layout_forum_post_text
            }

            override fun getType(): Int {
                return 0x02
            }
        },
        POST_IMAGES {
            override fun getHolderResource(): Int {
                return R.layout.community_layout_forum_post_images
            }

            override fun getType(): Int = 0x03
        },
        POST_VIDEO {
            override fun getHolderResource(): Int {
                return R.layout.community_layout_forum_post_video
            }

            override fun getType(): Int = 0x04
        },
        ANNOUNCE_TEXT {
            override fun getHolderResource(): Int {
                return R.layout.community_layout_forum_post_text
            }

            override fun getType(): Int = 0x05
        },
        ANNOUNCE_IMAGES {
            override fun getHolderResource(): Int {
                return R.layout.community_layout_forum_post_images
            }

            override fun getType(): Int = 0x06
        },
        ANNOUNCE_VIDEO {
            override fun getHolderResource(): Int {
                return R.layout.community_layout_forum_post_video
            }

            override fun getType(): Int = 0x07
        },
        BLOCK_TITLE {
            override fun getHolderResource(): Int {
                return R.layout.community_layout_forum_block_title
            }

            override fun getType(): Int = 0x08
        },
        ANNOUNCE_BLOCK_TITLE {
            override fun getHolderResource(): Int {
                return R.layout.community_layout_forum_block_title
            }

            override fun getType(): Int = 0x09
        };

        /**
         * The ids must stay distinct, because the lookup below returns the first constant whose id
         * matches.
         */
        abstract fun getType(): Int
        abstract fun getHolderResource(): Int

        companion object {
            /**
             * A linear scan over the nine constants. An id that matches none, for example 0x0A,
             * yields POST_TEXT.
             */
            fun getType(type: Int): ViewHolderType {
                ViewHolderType.values().forEach {
                    if (it.getType() == type) return it
                }
                return POST_TEXT //default
            }
        }
    }

    // Used for list positions past the fixed slots. An announcement post gets an ANNOUNCE_* type
    // by message kind, an ordinary post gets a POST_* type, and any item that is not a ForumPost
    // is treated as a block title. For example, an announcement with Images content yields 0x06.
    private fun getPostViewType(position: Int): Int {
        val post = getItem(position)
        if (post is ForumPost && post.isAnnouncement) {

            // The when has no else branch, so it must cover every message Type; adding a kind
            // means adding a branch here and below.
            return when (post.message.type) {
                Type.Text -> ViewHolderType.ANNOUNCE_TEXT.getType()
                Type.Images -> ViewHolderType.ANNOUNCE_IMAGES.getType()
                Type.Video -> ViewHolderType.ANNOUNCE_VIDEO.getType()
            }
        }
        return when (post) {
            is ForumPost -> when (post.message.type) {
                Type.Text -> ViewHolderType.POST_TEXT.getType()
                Type.Images -> ViewHolderType.POST_IMAGES.getType()
                Type.Video -> ViewHolderType.POST_VIDEO.getType()
            }
            else -> ViewHolderType.BLOCK_TITLE.getType()
        }
    }

    // With headerOffset 2, positions 0 and 1 are fixed header slots and list-driven types begin at
    // position 2. With offset 1, position 1 is already resolved from getItem.
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ViewHolderType.PROMOTION.getType() //第零個永遠會是promotion
            // Position 1 is the announcement block title only while the offset reserves a second
            // header slot.
            1 -> if (headerOffset == 2) ViewHolderType.ANNOUNCE_BLOCK_TITLE.getType()
            else getPostViewType(position)
            else -> getPostViewType(position)
        }
    }

    override fun isIndexAvailable(index: Int): Boolean {
        return super.isIndexAvailable(index)
    }

    override fun getItem(index: Int): ForumViewData {
        return super.getItem(index)
    }

    // The holder's class decides where its data comes from. Post and announcement holders receive
    // the list item cast to ForumPost, which holds only as long as getItemViewType gave those
    // types to ForumPost items. The two header holders ignore the list and bind adapter fields.
    override fun onBindViewHolder(holder: ForumBaseViewHolder, position: Int) {
        when (holder) {
            is ForumPostTextViewHolder -> {
                holder.onBind(getItem(position) as ForumPost)
            }
            is ForumPostImagesViewHolder -> {
                holder.onBind(getItem(position) as ForumPost)
            }
            is ForumPostVideoViewHolder -> {
                holder.onBind(getItem(position) as ForumPost)
            }
            is PromotionContainerViewHolder -> {
                // Binds the header stored by updatePage, not a list item.
                holder.onBind(header)
            }
            is ForumTextAnnouncementViewHolder -> {
                holder.onBind(getItem(position) as ForumPost)
            }
            is ForumImageAnnouncementViewHolder -> {
                holder.onBind(getItem(position) as ForumPost)
            }
            is ForumVideoAnnouncementViewHolder -> {
                holder.onBind(getItem(position) as ForumPost)
            }
            is ForumTitleBlockViewHolder -> {
                // Passed uncast, since non-post items of any kind end up in title holders.
                holder.onBind(getItem(position))
            }
            is ForumAnnouncementBlockViewHolder -> {
                // Always the same shared announcementTitle, so it reflects the most recent flags
                // set by updatePage.
                holder.onBind(announcementTitle)
            }
            else -> {
            }
        }
    }

    // Unknown ids fall back to POST_TEXT in the lookup. PROMOTION has no branch of its own and
    // reaches the else case.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumBaseViewHolder {
        val viewHolderType = ViewHolderType.getType(viewType)

        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(viewHolderType.getHolderResource(), parent, false)

        return when (viewHolderType) {
            // Post holders take the plain inflated view, while announcement and title holders
            // below inflate their own view bindings.
            ViewHolderType.POST_TEXT -> ForumPostTextViewHolder(
                view = view,
                style = style.postCardStyle,
                showUserRanking = style.showUserRanking,
                stockTagPool = recycledViewPool,
                requestManager = requestManager,
                contentWidth = contentWidth,
                postView = postView,
                timeFormat = timeFormat
            )
            ViewHolderType.POST_IMAGES -> ForumPostImagesViewHolder(
                view = view,
                style = style.postCardStyle,
                showUserRanking = style.showUserRanking,
                stockTagPool = recycledViewPool,
                requestManager = requestManager,
                contentWidth = contentWidth,
                postView = postView,
                timeFormat = timeFormat
            )
            ViewHolderType.POST_VIDEO -> ForumPostVideoViewHolder(
                view = view,
                style = style.postCardStyle,
                showUserRanking = style.showUserRanking,
                stockTagPool = recycledViewPool,
                requestManager = requestManager,
                contentWidth = contentWidth,
                postViewReference = postView,
                timeFormat = timeFormat
            )
            // Announcement holders take the same arguments as post holders plus announceView.
            ViewHolderType.ANNOUNCE_TEXT -> {

                val viewBinding =
                    CommunityLayoutForumPostTextBinding.inflate(inflater, parent, false)
                ForumTextAnnouncementViewHolder(
                    binding = viewBinding,
                    style = style.postCardStyle,
                    showUserRanking = style.showUserRanking,
                    stockTagPool = recycledViewPool,
                    requestManager = requestManager,
                    contentWidth = contentWidth,
                    postView = postView,
                    timeFormat = timeFormat,
                    announceView = announceView
                )
            }
            ViewHolderType.ANNOUNCE_IMAGES -> {
                val viewBinding =
                    CommunityLayoutForumPostImagesBinding.inflate(inflater, parent, false)
                ForumImageAnnouncementViewHolder(
                    binding = viewBinding,
                    style = style.postCardStyle,
                    showUserRanking = style.showUserRanking,
                    stockTagPool = recycledViewPool,
                    requestManager = requestManager,
                    contentWidth = contentWidth,
                    postView = postView,
                    timeFormat = timeFormat,
                    announceView = announceView
                )
            }
            ViewHolderType.ANNOUNCE_VIDEO -> {

                val viewBinding =
                    CommunityLayoutForumPostVideoBinding.inflate(inflater, parent, false)
                ForumVideoAnnouncementViewHolder(
                    binding = viewBinding,
                    style = style.postCardStyle,
                    showUserRanking = style.showUserRanking,
                    stockTagPool = recycledViewPool,
                    requestManager = requestManager,
                    contentWidth = contentWidth,
                    postView = postView,
                    timeFormat = timeFormat,
                    announceView = announceView
                )
            }
            ViewHolderType.BLOCK_TITLE -> {
                val viewBinding =
                    CommunityLayoutForumBlockTitleBinding.inflate(inflater, parent, false)
                ForumTitleBlockViewHolder(
                    binding = viewBinding,
                    blockTitleStyle = style.forumBlockTitleStyle
                )
            }
            ViewHolderType.ANNOUNCE_BLOCK_TITLE -> {
                val viewBinding =
                    CommunityLayoutForumBlockTitleBinding.inflate(inflater, parent, false)
                // This title holder is wired to announceView, whereas the plain block title gets
                // only its style.
                ForumAnnouncementBlockViewHolder(
                    binding = viewBinding,
                    titleView = announceView,
                    blockTitleStyle = style.forumBlockTitleStyle
                )
            }
            else -> {
                // Reached for PROMOTION, the only remaining constant; the holder builds its own
                // binding for the header container.
                val viewBinding =
                    CommunityLayoutForumPageHeaderContainerBinding.inflate(inflater, parent, false)
                //promotion
                PromotionContainerViewHolder(
                    binding = viewBinding,
                    style = style.promotionStyle,
                    timeFormat = timeFormat,
                    requestManager = requestManager,
                    promotionView = promotionView,
                    forumPageSelect = forumPageSelect
                )
            }
        }
    }

    // The steps run in a set order: header refresh, then title flags, then the offset change, and
    // only then submitList. The offset must be in place before the new list is diffed against the
    // positions it shifts.
    fun updatePage(communityForumPageWithAnnouncement: CommunityForumPageWithAnnouncement) {
        val communityForumPage = communityForumPageWithAnnouncement.communityForumPage
        val announceList = communityForumPageWithAnnouncement.announcementForumList
        val announceListSize = announceList.size
        //更新標頭
        val newHeaderItem = communityForumPage.header
        // Only a changed header refreshes the fixed slots, covering positions 0 up to headerOffset
        // minus one.
        if (header != newHeaderItem) {
            header = newHeaderItem
            notifyItemRangeChanged(0, headerOffset)
        }
        val showAnnouncement = communityForumPageWithAnnouncement.isShowAnnouncement
        announcementTitle.isShowAnnouncement = showAnnouncement

        // Takes the old value before overwriting it, so the change check below can see whether
        // announcements went from none to some, or back.
        val showTitle = announcementTitle.isShowTitle

        announcementTitle.isShowTitle = announceList.isNotEmpty()
        // The offset changes only when the emptiness of the announcement list flips. For example,
        // going from no announcements to three with isShowAnnounce set gives offset 2, and every
        // position is then rebound through notifyDataSetChanged.
        if (showTitle != announcementTitle.isShowTitle) {
            //update OffSet
            if (announcementTitle.isShowTitle && style.isShowAnnounce) {
                updateOffSet(diffCallback, 2)
            } else {
                updateOffSet(diffCallback, 1)
            }
            notifyDataSetChanged()
        }

        val list = arrayListOf<ForumViewData>()

        // Announcements enter the list only when both the page flag and the style allow them.
        if (showAnnouncement && style.isShowAnnounce) list.addAll(announceList)

        // title
        if (style.isShowAnnounce) list.add(BlockTitle("社團貼文"))
        list.addAll(communityForumPage.posts)

        // The list is diffed on the base adapter's terms, using the item callbacks from the
        // constructor.
        submitList(list)
    }
}
