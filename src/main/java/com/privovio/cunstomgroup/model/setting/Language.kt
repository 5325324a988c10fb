package com.privovio.cunstomgroup.model.setting

/**
 * The language of stock names in search and history (stored by its name).
 */
enum class Language {
    ENGLISH,
    TRADITIONAL_CHINESE
}
