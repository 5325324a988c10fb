package com.privovio.backend2.base.extension

import com.privovio.backend2.base.model.exception.EmptyBodyException
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.ISuccess
import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Response

/**
 * A refused call (HTTP status not 2xx) throws HttpException.
 */
fun <T> Response<T>.checkIsSuccessful(): Response<T> {
    if (!isSuccessful) throw HttpException(this)
    return this
}

fun <T> Response<T>.requireBody(): T = body() ?: throw EmptyBodyException()

/**
 * The body of a successful call; a refused call throws ServerException when its error body holds
 * the server's error, else HttpException.
 */
@JvmName("checkResponseBodyOf")
fun <T> Response<T>.checkResponseBody(gson: Gson): T = checkError(gson).requireBody()

fun <T> checkResponseBody(response: Response<T>, gson: Gson): T = response.checkResponseBody(gson)

/**
 * For calls that answer without content: only the error of a refused call matters.
 */
@JvmName("handleNoContentOf")
fun Response<*>.handleNoContent(gson: Gson) {
    checkError(gson)
}

fun handleNoContent(response: Response<*>, gson: Gson) = response.handleNoContent(gson)

private fun <T> Response<T>.checkError(gson: Gson): Response<T> {
    if (isSuccessful) return this
    val detail = runCatching {
        gson.fromJson(errorBody()?.string(), CMoneyError::class.java)?.detail
    }.getOrNull() ?: throw HttpException(this)
    throw ServerException(detail.code ?: code(), detail.message.orEmpty())
}

/**
 * An answer that carries the server's error in its body throws it as ServerException.
 */
fun <T : CMoneyError> T.checkIWithError(): T {
    val detail = detail ?: return this
    throw ServerException(detail.code ?: ISuccess.DEFAULT_ERROR_CODE, detail.message.orEmpty())
}

fun <T : ISuccess> T.checkISuccess(): T {
    if (!isResponseSuccess) throw ServerException(errorCode, errorMessage)
    return this
}
