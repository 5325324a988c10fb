/*
 * Models a post author as a parcelable value and converts four kinds of backend record into it.
 * Each Builder overload reads the same three fields, channelId, channelName and image, and returns
 * null as soon as any of them is missing, so a partial author is never produced. The nested
 * ranking enum pairs a drawable and a label with an integer value, but no builder here sets
 * ranking, so it stays null.
 */
package com.privovio.community.variable.forum.post.head

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.privovio.backend2.ocean.service.api.getmanagerlist.ManagerInfo
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.AuthorInfo
import com.privovio.backend2.ocean.service.api.variable.channelinfo.ChannelInfo
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; ranking is the only mutable property and the only one
 * no builder fills.
 */
@Parcelize
data class Author(
    val id: Long,
    val profileUrl: String?,
    val displayName: String,
    var ranking: UserRanking? = null
) : Parcelable {

    /**
     * Each constant overrides iconDrawable and displayName, and value holds 1, 2 or 4; nothing in
     * this enum maps an integer back to a constant.
     */
    enum class UserRanking(val value: Int) {
        Normal(1) {
            override val iconDrawable: Int
                get() = R.drawable.community_ic_rank_normal

            override val displayName: String
                get() = "一般會員"
        },
        Supervisor(2) {
            override val iconDrawable: Int
                get() = R.drawable.community_ic_rank_supervisor

            override val displayName: String
                get() = "管理員"
        },
        Owner(4) {
            override val iconDrawable: Int
                get() = R.drawable.community_ic_ranking_owner

            override val displayName: String
                get() = "版主"
        };

        /**
         * The annotation is placed on the getter so that lint checks every override returns a
         * drawable resource id.
         */
        @get:DrawableRes
        abstract val iconDrawable: Int

        abstract val displayName: String
    }

    class Builder {
        /**
         * A null article, a null authorInfo, or a null channelId, channelName or image each return
         * null; image becomes profileUrl and channelName becomes displayName.
         */
        fun build(article: Article?): Author? {
            val info = article?.authorInfo ?: return null
            val id = info.channelId ?: return null
            val nickName = info.channelName ?: return null
            val profileUrl = info.image ?: return null
            return Author(
                id = id,
                profileUrl = profileUrl,
                displayName = nickName
            )
        }

        /**
         * Applies the same three-field check directly to an AuthorInfo, skipping the article
         * unwrap.
         */
        fun build(authorInfo: AuthorInfo?): Author? {
            val info = authorInfo ?: return null
            val id = info.channelId ?: return null
            val nickName = info.channelName ?: return null
            val profileUrl = info.image ?: return null
            return Author(
                id = id,
                profileUrl = profileUrl,
                displayName = nickName
            )
        }

        /**
         * Manager records go through the identical check, so a manager without an image yields no
         * Author.
         */
        fun build(managerInfo: ManagerInfo?): Author? {
            val info = managerInfo ?: return null
            val id = info.channelId ?: return null
            val nickName = info.channelName ?: return null
            val profileUrl = info.image ?: return null
            return Author(
                id = id,
                profileUrl = profileUrl,
                displayName = nickName
            )
        }

        /**
         * Member channel records follow the same rule, and the resulting Author still has a null
         * ranking.
         */
        fun build(channelInfo: ChannelInfo.MemberChannelInfo?): Author? {
            val info = channelInfo ?: return null
            val id = info.channelId ?: return null
            val nickName = info.channelName ?: return null
            val profileUrl = info.image ?: return null
            return Author(
                id = id,
                profileUrl = profileUrl,
                displayName = nickName
            )
        }
    }
}
