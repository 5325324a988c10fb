/*
 * One announcement: its article and whether it is pinned, both nullable.
 */
package com.privovio.backend2.ocean.service.api.club

import com.privovio.backend2.ocean.service.api.variable.Article

data class AnnouncementResult(
    val article: Article?,
    val isPinned: Boolean?
)
