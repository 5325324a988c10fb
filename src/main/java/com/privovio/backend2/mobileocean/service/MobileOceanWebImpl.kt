/*
 * Builds each mobile ocean request and checks its reply inside runCatching, so an exception from
 * building, sending or checking comes back as a failed Result. Text values go through formFields
 * and files through imageParts before the service call. Every reply then passes checkIsSuccessful
 * and requireBody. A like reply also goes through checkIWithError and toRealResponse to become the
 * LikeArticleResponse the interface returns.
 */
package com.privovio.backend2.mobileocean.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.requestbody.GetPopularStocksParam
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class MobileOceanWebImpl(
    val service: MobileOceanService,
    val setting: Setting
) : MobileOceanWeb {

    /**
     * A getter rather than a stored value, so each request reads the access token setting holds at
     * that moment.
     */
    private val bearer: String
        get() = setting.accessToken.createAuthorizationBearer()

    override suspend fun createArticle(
        title: String,
        permission: ArticleAppendClubParam,
        articleAppendParam: ArticleAppendParam
    ) = runCatching {
        // formFields drops null values, so an article without sourceUrl, videoUrl, stock tags or
        // anonymous flag sends no part for them; the channel id and club flag are always sent.
        val fields = formFields(
            "content" to title,
            "clubChannelId" to permission.clubChannelId.toString(),
            "useClubToPost" to permission.useClubToPost.toString(),
            "stockTags" to articleAppendParam.stockTags?.joinToString(",", transform = ArticleStockTagFormatter.instance),
            "sourceUrl" to articleAppendParam.sourceUrl,
            "videoUrl" to articleAppendParam.videoUrl,
            "anonymous" to articleAppendParam.anonymous?.toString()
        )
        // A null imageFiles list becomes empty and sends no image parts.
        service.createArticle(bearer, fields, imageParts(articleAppendParam.imageFiles.orEmpty()))
            .checkIsSuccessful()
            .requireBody()
    }

    override suspend fun likeArticle(articleId: Long) = runCatching {
        // The status is checked before the body is required, and only a present body reaches
        // checkIWithError and the conversion.
        service.likeArticle(bearer, articleId)
            .checkIsSuccessful()
            .requireBody()
            .checkIWithError()
            .toRealResponse()
    }

    override suspend fun replyArticle(
        token: String,
        articleId: Long,
        content: String,
        anonymous: Boolean,
        image: File?
    ) = runCatching {
        // A token that is empty or only whitespace falls back to the member's access token; any
        // other token is wrapped in AccessToken.
        val authorization = (if (token.isBlank()) setting.accessToken else AccessToken(token)).createAuthorizationBearer()
        val fields = formFields("content" to content, "anonymous" to anonymous.toString())
        // listOfNotNull turns a missing image into no part and a present one into a single part.
        service.replyArticle(authorization, articleId, fields, imageParts(listOfNotNull(image)))
            .checkIsSuccessful()
            .requireBody()
    }

    override suspend fun getPopularStocks(param: GetPopularStocksParam) = runCatching {
        service.getPopularStocks(bearer, param.count, param.marketType)
            .checkIsSuccessful()
            .requireBody()
    }

    /** Text parts; null values are left out. */
    private fun formFields(vararg fields: Pair<String, String?>): Map<String, RequestBody> =
        fields.mapNotNull { (name, value) ->
            value?.let { name to it.toRequestBody("text/plain".toMediaType()) }
        }.toMap()

    private fun imageParts(files: List<File>): List<MultipartBody.Part> = files.map { file ->
        MultipartBody.Part.createFormData("images", file.name, file.asRequestBody("image/*".toMediaType()))
    }
}
