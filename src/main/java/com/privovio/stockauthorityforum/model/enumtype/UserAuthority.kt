/*
 * Parcelable authority levels a user can hold, carried inside UserInfo.
 */
package com.privovio.stockauthorityforum.model.enumtype

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class UserAuthority: Parcelable {
    FREE,
    VIP
}
