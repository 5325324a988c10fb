/*
 * Error that records which API call failed and the provider's error code, and wraps the underlying
 * cause.
 */
package com.privovio.cunstomgroup.model.group.exception

import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupProvider

class CustomGroupApiErrorException(
    val api: CustomGroupApi.API,
    val code: CustomGroupProvider.ErrorCode,
    override val cause: Throwable?
) : Throwable(cause) {
    /**
     * Takes the cause first and only reorders its arguments into the primary constructor.
     */
    constructor(throwable: Throwable?, action: CustomGroupApi.API, errorCode: CustomGroupProvider.ErrorCode) :
        this(action, errorCode, throwable)
}
