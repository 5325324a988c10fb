package com.privovio.backend2.forumocean.service.api.variable.request

/**
 * The kind of a personal article, sent as [articleType].
 */
enum class PersonalArticleType(val articleType: String) {
    COLUMNIST("Columnist"),
    NOTE("Note")
}
