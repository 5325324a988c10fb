/*
 * Declares the content main page's three sub-tabs as sealed singletons: media, lecture and
 * article. Each sub-tab pairs a string resource for its label with a fragment. Each fragment
 * getter calls newInstance on every read, so callers get a new fragment each time and no fragment
 * is kept by the tab object. All three leave targetType at its null default.
 */
package com.privovio.android_linenrufuture.view.mediacontent.data

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.view.base.BaseSubTab
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.mediacontent.ArticleFragment
import com.privovio.android_linenrufuture.view.mediacontent.LectureFragment
import com.privovio.android_linenrufuture.view.mediacontent.MediaFragment

sealed class ContentMainSubTabType(
    override val targetType: Int? = null,
    override val tabNameResource: Int
) : BaseSubTab {

    object MediaSubPage : ContentMainSubTabType(tabNameResource = R.string.medai) {
        override val fragment: BaseViewBindingFragment<*>
            get() = MediaFragment.newInstance()
    }

    object LectureSubPage : ContentMainSubTabType(tabNameResource = R.string.lecture) {
        override val fragment: BaseViewBindingFragment<*>
            get() = LectureFragment.newInstance()
    }

    object ArticleSubPage : ContentMainSubTabType(tabNameResource = R.string.article) {
        override val fragment: BaseViewBindingFragment<*>
            get() = ArticleFragment.newInstance()
    }

}
