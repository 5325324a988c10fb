/*
 * Timing values from the GalviLor step; each one is zero when the response omitted it.
 */
package com.privovio.community_white_list.usecase

data class VerifyInfo(
    val duration: Int,
    val resendInterval: Int
)
