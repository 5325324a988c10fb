package com.privovio.stockauthorityforum.view.cmoneyweb.data

/**
 * The member access token that the in-app web page needs before it loads.
 */
sealed class CMoneyWebEvent {
    object Loading : CMoneyWebEvent()

    data class LoadTokenSuccess(val accessToken: String) : CMoneyWebEvent()

    object LoadTokenFailure : CMoneyWebEvent()
}
