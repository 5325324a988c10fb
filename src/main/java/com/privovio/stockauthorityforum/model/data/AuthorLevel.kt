/*
 * Parcelable author rank enum in which each constant carries the string resource id of its display
 * name.
 */
package com.privovio.stockauthorityforum.model.data

import android.os.Parcelable
import androidx.annotation.StringRes
import com.privovio.stockauthorityforum.R
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class AuthorLevel(@StringRes val showNameResId : Int) : Parcelable {
    /**
     * Default level of Author.
     */
    NORMAL(R.string.forum_user_ranking_normal_name),
    SUPERVISOR(R.string.forum_user_ranking_supervisor_name),
    OWNER(R.string.forum_user_ranking_owner_name)
}
