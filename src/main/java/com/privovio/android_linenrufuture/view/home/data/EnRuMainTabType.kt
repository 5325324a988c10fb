/*
 * Closed set of main tabs, each an object that builds its own page through a newInstance factory.
 * The targetType given to the constructor is handed back by getTargetType; none of the four
 * objects passes one, so each returns null.
 */
package com.privovio.android_linenrufuture.view.home.data

import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.forum.ForumFragment
import com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment
import com.privovio.android_linenrufuture.view.mediacontent.MediaContentFragment
import com.privovio.android_linenrufuture.view.more.MoreFragment

sealed class EnRuMainTabType(private val targetType: Int? = null) : EnRuMainTab {
    override fun getTargetType(): Int? = targetType

    object IndexAndFuture : EnRuMainTabType() {
        /**
         * Each call makes a new fragment; nothing is cached here.
         */
        override fun getFragment(): BaseViewBindingFragment<*> {
            return MainIndexAndFutureFragment.newInstance()
        }
    }

    object Forum : EnRuMainTabType() {
        override fun getFragment(): BaseViewBindingFragment<*> {
            // This is the app's own ForumFragment from its forum package, not the one from the
            // stockauthorityforum library that ForumTab builds.
            return ForumFragment.newInstance()
        }
    }

    object MediaContent : EnRuMainTabType() {
        override fun getFragment(): BaseViewBindingFragment<*> {
            return MediaContentFragment.newInstance()
        }
    }

    object More : EnRuMainTabType() {
        override fun getFragment(): BaseViewBindingFragment<*> {
            return MoreFragment.newInstance()
        }
    }
}
