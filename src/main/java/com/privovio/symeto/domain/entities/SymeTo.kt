package com.privovio.symeto.domain.entities

/**
 * A domain model indicating the information about ad notification dialog.
 *
 * @param id Id of the information
 * @param openType Open type of the information, this will decide if the dialog will be open.
 * @param imageUrl Url of the banner image.
 * @param webUrl Url of the webpage.
 * @param buttonLeft Left button's information.
 * @param buttonRight Right button's information.
 * @param userType User type flag. For checking is user status is vip or not
 */
data class SymeTo(
    val id: Id,
    val openType: OpenType,
    val imageUrl: String,
    val webUrl: String,
    val buttonLeft: Button?,
    val buttonRight: Button?,
    val userType: UserType
) {

    enum class OpenType {
        CLOSE,
        EVERY_DAY,
        EVERY_TIME,
        ONCE
    }

    enum class UserType {
        ALL,
        VIP,
        FREE
    }

    data class Button(
        val title: String,
        val url: String
    )

    /**
     * Inline value class: usually a bare Long at runtime, but the compiler keeps it distinct from
     * other Longs.
     */
    @JvmInline
    value class Id(val value: Long)

    /**
     * Wrapped like Id, so an accessed time cannot be passed where an Id is expected.
     */
    @JvmInline
    value class AccessedTime(val value: Long)
}
