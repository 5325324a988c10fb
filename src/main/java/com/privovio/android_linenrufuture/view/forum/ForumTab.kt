/*
 * Each constant pairs a title string resource with a way to build its forum page: getFragment
 * wraps a ForumSettingInfoImpl in ForumFragment.newInstance and passes the constant's name, such
 * as "AUTHOR", as the second argument.
 */
package com.privovio.android_linenrufuture.view.forum

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.module.forum.ForumSettingInfoImpl
import com.privovio.stockauthorityforum.view.forum.ForumFragment

enum class ForumTab(
    @StringRes val title: Int,
) {

    AUTHOR(R.string.forum_author_area) {
        override fun getFragment(isPro: Boolean): Fragment {
            // The first settings argument is fixed to true, so isPro has no effect on this tab.
            return ForumFragment.newInstance(
                ForumSettingInfoImpl(
                    true,
                    340639L,
                    false
                ),
                name
            )
        }
    },
    FORUM(R.string.forum_vip_club) {
        override fun getFragment(isPro: Boolean): Fragment {
            // Unlike AUTHOR, this tab forwards isPro as the first settings argument.
            return ForumFragment.newInstance(
                ForumSettingInfoImpl(
                    isPro,
                    15747362L,
                    true
                ),
                name
            )
        }
    };

    /**
     * @param isPro 是否為正式訂閱者
     */
    abstract fun getFragment(isPro: Boolean): Fragment
}
