package com.privovio.cunstomgroup.model.setting

/**
 * The host app's custom-group setting: which groups (market) and language the search and the
 * custom groups work in.
 */
interface CustomGroupSetting {
    val groupType: GroupType

    val language: Language

    /** The markets that stock search and search history cover. */
    val marketTypes: List<MarketType>

    /** Whether search shows its results (custom-group entries); on unless the host turns it off. */
    val isCustomGroupEnable: Boolean
        get() = true
}
