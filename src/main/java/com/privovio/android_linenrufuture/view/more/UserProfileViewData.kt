/*
 * Groups a user's display fields into one immutable value, and only expiredDate may be null, so
 * readers must handle its absence.
 */
package com.privovio.android_linenrufuture.view.more

import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType

data class UserProfileViewData(
    val headImageUrl: String,
    val nickName: String,
    val account: String,
    val authType: EnRuFutureAuthorizationType,
    val expiredDate: String?
)
