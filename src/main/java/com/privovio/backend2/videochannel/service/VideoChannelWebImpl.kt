/*
 * Calls VideoChannelService on the IO dispatcher and turns the raw body into a list of
 * YoutubeVideo. The body is first parsed as generic JSON. An array is decoded as videos, and
 * anything else is decoded as CMoneyError and thrown as ServerException. runCatching turns every
 * throwable into a Result.failure, so callers handle errors without try/catch.
 */
package com.privovio.backend2.videochannel.service

import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.ISuccess
import com.privovio.backend2.videochannel.service.api.YoutubeVideo
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext

/**
 * dispatcher defaults to DefaultDispatcherProvider, and its io() dispatcher runs both the request
 * and the parsing.
 */
class VideoChannelWebImpl(
    private val service: VideoChannelService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : VideoChannelWeb {
    override suspend fun getYoutubeVideos(
        youtubeChannelId: String,
        amount: Int?,
        time: Long?
    ): Result<List<YoutubeVideo>> = withContext(dispatcher.io()) {
        // Catches exceptions from the request, checkIsSuccessful, requireBody and Gson, plus the
        // ServerException thrown below.
        runCatching {
            // The body is read fully as a string so its shape can be inspected before a type is
            // chosen, and string() consumes the ResponseBody.
            service.getYoutubeVideos(
                id = youtubeChannelId,
                amount = amount,
                time = time
            ).checkIsSuccessful()
                .requireBody()
                .string()
                .let(JsonParser::parseString)
                .let { jsonElement ->
                    // 非陣列的回應視為錯誤內容
                    if (jsonElement.isJsonArray.not()) {
                        // Example: a body of JSON null is not an array, and Gson decodes it to
                        // null. code then falls back to ISuccess.DEFAULT_ERROR_CODE and message to
                        // an empty string. The same fallbacks apply when detail is missing.
                        jsonElement
                            .let { errorJson ->
                                gson.fromJson<CMoneyError>(
                                    errorJson,
                                    object : TypeToken<CMoneyError>() {}.type
                                ).let { error ->
                                    throw ServerException(
                                        code = error?.detail?.code ?: ISuccess.DEFAULT_ERROR_CODE,
                                        message = error?.detail?.message.orEmpty()
                                    )
                                }
                            }
                    } else {
                        // An empty array gives an empty list as a success, not a failure.
                        jsonElement
                            .let { videosJson ->
                                gson.fromJson<List<YoutubeVideo>>(
                                    videosJson,
                                    object : TypeToken<List<YoutubeVideo>>() {}.type
                                )
                            }
                    }
                }
        }
    }
}
