/*
 * Immutable, parcelable snapshot of a user's account, guest and phone-binding flags and authority
 * level.
 */
package com.privovio.stockauthorityforum.model.data

import android.os.Parcelable
import com.privovio.stockauthorityforum.model.enumtype.UserAuthority
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserInfo(
    val userAccount: String,
    val isGuest: Boolean,
    val hadBindPhone: Boolean,
    val userAuthority:UserAuthority
):Parcelable
