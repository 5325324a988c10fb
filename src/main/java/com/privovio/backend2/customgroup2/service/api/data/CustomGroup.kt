package com.privovio.backend2.customgroup2.service.api.data

/**
 * 自選股群組
 *
 * @param id 群組 id
 * @param name 群組名稱
 * @param marketType 群組的市場類別
 * @param stocks 股票代號列表
 */
data class CustomGroup(
    val id: String,
    val name: String?,
    val marketType: DocMarketType?,
    val stocks: List<String>?
)
