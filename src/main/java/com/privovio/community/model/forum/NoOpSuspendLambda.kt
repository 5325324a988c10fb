package com.privovio.community.model.forum

/**
 * Use where a callback is required but its result is ignored; success and failure both go nowhere.
 */
internal class NoOpSuspendLambda {
    // no-op suspend lambda
    suspend operator fun invoke(result: Result<Any?>) {
        // no-op
    }
}
