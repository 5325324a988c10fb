package com.privovio.community_white_list.data

/**
 * What the inspectors of the white-list chain read about the member, taken from [WhiteListParameter]
 * when the chain runs.
 */
data class WhitListData(
    val isCellphoneLogin: Boolean,
    val userEmail: String,
    val isBindSellPhone: Boolean,
    val isGuest: Boolean,
    val isVip: Boolean
)
