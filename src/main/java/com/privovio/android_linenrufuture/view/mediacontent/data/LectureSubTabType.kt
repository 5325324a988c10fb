/*
 * Declares two lecture sub-tabs, all lectures and purchased lectures. Each supplies a label
 * resource and a fragment that newInstance builds on every read of fragment.
 */
package com.privovio.android_linenrufuture.view.mediacontent.data

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.view.base.BaseSubTab
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.mediacontent.LectureAllSubFragment
import com.privovio.android_linenrufuture.view.mediacontent.LecturePaidSubFragment

/**
 * targetType defaults to null, and neither object overrides it, so both tabs report null.
 */
sealed class LectureSubTabType(
    override val targetType: Int? = null,
    override val tabNameResource: Int
) : BaseSubTab {

    object AllLecture : LectureSubTabType(tabNameResource = R.string.all_lecture) {
        override val fragment: BaseViewBindingFragment<*>
            get() = LectureAllSubFragment.newInstance()
    }

    object PurchasedLecture : LectureSubTabType(tabNameResource = R.string.purchased_lecture) {
        override val fragment: BaseViewBindingFragment<*>
            get() = LecturePaidSubFragment.newInstance()
    }
}
