package com.privovio.cunstomgroup.recyclerview.search

import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType

/**
 * Taps on a search row: the row itself, or its add-stock icon.
 */
interface IClickSearchEntry {
    fun onClick(key: String, name: String, language: Language, marketType: MarketType)

    fun onImageClick(status: Status, key: String, name: String, language: Language, marketType: MarketType)
}
