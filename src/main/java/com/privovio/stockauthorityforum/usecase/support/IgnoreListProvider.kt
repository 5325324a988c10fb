package com.privovio.stockauthorityforum.usecase.support

/**
 * 提供 Ignore list
 *
 */
interface IgnoreListProvider {
    /**
     * This is a property rather than a call, so reading it needs no coroutine and yields no
     * Result.
     */
    val ignoreList: List<Long>
}
