package com.privovio.stockauthorityforum.utils

/**
 * 公用常數
 *
 */
object Constant {

    /**
     * 管理者設定的 key
     */
    const val TWA00_COMMON_KEY: String = "TWA00"
}
