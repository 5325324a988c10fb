/*
 * Declares the media page's three sub-tabs as sealed singletons: live school, week report and my
 * favorite. Each gives a string resource for its label. Each also gives a fragment getter that
 * calls newInstance on every read, so the tab object never holds a fragment and repeated reads
 * yield distinct instances.
 */
package com.privovio.android_linenrufuture.view.mediacontent.data

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.view.base.BaseSubTab
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.mediacontent.MediaLiveSchoolFragment
import com.privovio.android_linenrufuture.view.mediacontent.MediaMyFavoriteFragment
import com.privovio.android_linenrufuture.view.mediacontent.MediaWeekReportFragment

/**
 * targetType defaults to null, and none of the three objects overrides it.
 */
sealed class MediaSubTabType(
    override val targetType: Int? = null,
    override val tabNameResource: Int
) : BaseSubTab {

    object LiveSchool : MediaSubTabType(tabNameResource = R.string.live_school) {
        override val fragment: BaseViewBindingFragment<*>
            get() = MediaLiveSchoolFragment.newInstance()
    }

    object WeekReport : MediaSubTabType(tabNameResource = R.string.week_report) {
        override val fragment: BaseViewBindingFragment<*>
            get() = MediaWeekReportFragment.newInstance()
    }

    object MyFavorite : MediaSubTabType(tabNameResource = R.string.my_favorite) {
        override val fragment: BaseViewBindingFragment<*>
            get() = MediaMyFavoriteFragment.newInstance()
    }

}
