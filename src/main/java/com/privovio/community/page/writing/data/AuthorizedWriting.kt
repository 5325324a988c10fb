/*
 * Pairs a writing's numeric id with its url as one value.
 */
package com.privovio.community.page.writing.data

data class AuthorizedWriting(
    val id: Long,
    val url: String
)
