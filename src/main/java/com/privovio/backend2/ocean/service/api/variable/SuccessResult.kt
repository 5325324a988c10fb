/*
 * A single nullable success flag; it is null when the answer leaves it out.
 */
package com.privovio.backend2.ocean.service.api.variable

data class SuccessResult(val isSuccess: Boolean?)
