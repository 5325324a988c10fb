/*
 * Declares a Koin module binding IForumPageBuilder to one shared ForumPageBuilder.
 */
package com.privovio.community.di

import com.privovio.community.model.forum.ForumPageBuilder
import com.privovio.community.model.forum.IForumPageBuilder
import org.koin.dsl.module

/**
 * Remote parser module
 */
val communityParserModule = module {

    /**
     * register [IForumPageBuilder]
     */
    single<IForumPageBuilder> {
        // Takes no dependencies from the container.
        ForumPageBuilder()
    }
}
