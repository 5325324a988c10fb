package com.privovio.stockauthorityforum.model.logger

//FREE	免費	非付費頻道文章
//PRO	付費	付費頻道文章
enum class AccessType(val value: String) {
    FREE("free"),
    PRO("pro");

    /**
     * Any false flag, including an unset one, maps to FREE.
     */
    companion object {
        fun getType(isPro: Boolean) = if (isPro) PRO else FREE
    }
}
