/*
 * Single-call contract that fetches the blacklist ids as Result<List<Long>>.
 */
package com.privovio.stockauthorityforum.usecase.model

/**
 * 取得被block的使用者清單
 */
interface GetBlackListUseCase {
    suspend operator fun invoke(): Result<List<Long>>
}
