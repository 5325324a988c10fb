/*
 * Holds one search hit or history row with its language and market type as enums, keyed by
 * commKey.
 */
package com.privovio.cunstomgroup.model.search

import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType

data class SearchResultEntry(
    val commKey: String,
    val commName: String,
    val language: Language,
    val marketType: MarketType,
)
