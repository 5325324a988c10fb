/*
 * Turns a ReactionType into text, which is its value as a string. One shared instance serves as a
 * function value.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.forumocean.service.api.variable.request.ReactionType

/**
 * ReactionType文字mapper
 */
internal class ReactionTypeNameMapper: (ReactionType) -> String {
    override fun invoke(type: ReactionType): String {
        return type.value.toString()
    }

    companion object {
        /**
         * Shared instance. The mapper holds no state, so one object is enough.
         */
        val instance = ReactionTypeNameMapper()
    }
}
