/*
 * Carries one search row's key, display name, language and market type, all passed back on clicks.
 */
package com.privovio.cunstomgroup.recyclerview.search

import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType

data class SearchEntry(
    val key: String,
    val name: String,
    val language: Language,
    val marketType: MarketType

){

}
