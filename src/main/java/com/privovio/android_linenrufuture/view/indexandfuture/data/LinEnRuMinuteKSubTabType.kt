/*
 * Defines the six-minute K, sixty-minute K and day K sub-tabs through the BaseSubTab contract:
 * each singleton supplies a tab title resource and a getter that builds its page fragment. Because
 * the class is sealed, the set of tabs is fixed in this file, and each object is one shared
 * instance, so no per-page state should be kept on it.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.view.base.BaseSubTab
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuDayKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixtyMinutesKFragment

sealed class LinEnRuMinuteKSubTabType(
    override val targetType: Int? = null,
    override val tabNameResource: Int,
) : BaseSubTab {

    object SixMinutesKSubPage : LinEnRuMinuteKSubTabType(tabNameResource = R.string.six_minutes_k) {
        /**
         * fragment calls newInstance() on every read and does not hold the fragment in the
         * object.
         */
        override val fragment: BaseViewBindingFragment<*> get() = LinEnRuSixMinutesKFragment.newInstance()
    }

    object SixtyMinutesKSubPage : LinEnRuMinuteKSubTabType(tabNameResource = R.string.sixty_minutes_k) {
        /**
         * Each read of this getter also returns a new fragment, so two reads never give the same
         * instance.
         */
        override val fragment: BaseViewBindingFragment<*> get() = LinEnRuSixtyMinutesKFragment.newInstance()
    }

    object DayKSubPage : LinEnRuMinuteKSubTabType(tabNameResource = R.string.day_k) {
        override val fragment: BaseViewBindingFragment<*> get() = LinEnRuDayKFragment.newInstance()
    }
}
