package com.privovio.symeto.data

import kotlinx.serialization.Serializable

/**
 * One promo pop-up as the remote config's JSON list holds it; every field may be missing.
 */
@Serializable
internal data class SymeToPojo(
    val id: Long? = null,
    val openType: Int? = null,
    val imageUrl: String? = null,
    val webUrl: String? = null,
    val buttonLeft: ButtonPojo = ButtonPojo(),
    val buttonRight: ButtonPojo = ButtonPojo(),
    val userType: Int? = null,
    val startTime: String? = null,
    val endTime: String? = null
) {
    @Serializable
    data class ButtonPojo(val title: String? = null, val url: String? = null)
}
