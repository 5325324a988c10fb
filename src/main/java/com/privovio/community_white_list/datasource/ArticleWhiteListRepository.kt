/*
 * Asks the server whether the signed-in member is on the article white list, sending the saved
 * access token as a bearer header. Every outcome is turned into a Result.
 */
package com.privovio.community_white_list.datasource

import com.google.gson.annotations.SerializedName
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.setting.Setting
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * The server's article white list: members on it may post and comment.
 */
interface ArticleWhiteListRepository {
    /** Whether the signed-in member is on the white list. */
    suspend fun checkArticleWhiteList(): Result<Boolean>
}

interface ArticleWhiteListService {
    @GET("api/v1/ArticleWhiteList/Me")
    suspend fun isInWhiteList(@Header("Authorization") authorization: String): Response<IsInWhiteListResponseBody>
}

data class IsInWhiteListResponseBody(@SerializedName("isInWhiteList") val isInWhiteList: Boolean?)

class ArticleWhiteListRepositoryImpl(
    private val service: ArticleWhiteListService,
    private val setting: Setting
) : ArticleWhiteListRepository {
    override suspend fun checkArticleWhiteList(): Result<Boolean> = runCatching {
        val response = service.isInWhiteList(setting.accessToken.createAuthorizationBearer())
        // A non-2xx reply becomes a ServerException carrying its HTTP code and message.
        // runCatching returns it as a failure, as it does any network error.
        if (!response.isSuccessful) throw ServerException(response.code(), response.message())
        // A successful reply with no body or a null flag counts as not on the list, giving
        // success(false).
        response.body()?.isInWhiteList ?: false
    }
}
