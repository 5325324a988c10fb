/*
 * Holds a private suspend handler that accepts any result and ignores it.
 */
package com.privovio.community.model.forum

class ForumProRepositoryEmptyLambda {
    private suspend fun invoke(result: Result<Any?>) {
        //do nothing
    }
}
