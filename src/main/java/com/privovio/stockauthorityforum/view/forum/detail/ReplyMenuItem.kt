/*
 * Names the reply menu actions by their display title; fromTitle returns the exact title match, or
 * null.
 */
package com.privovio.stockauthorityforum.view.forum.detail

enum class ReplyMenuItem(val title: String) {
    DELETE("刪除"),
    BLOCK("封鎖"),
    IMPEACH("檢舉"),
    ;

    companion object {
        fun fromTitle(title: String): ReplyMenuItem? = values().find { it.title == title }
    }
}
