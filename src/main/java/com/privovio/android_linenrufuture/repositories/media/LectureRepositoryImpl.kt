/*
 * Turns MediaWeb results into the lecture models the app shows. The three list flows each fetch
 * one fixed first page, replace every null field with a default, and emit either the mapped list
 * or, after reporting the failure to Crashlytics, an empty list. getMediaInfo is a plain suspend
 * call that returns null on failure and for media type 3. getPlayUrl and getPurchaseUrl emit null
 * for a null id and pass a failed request on to the collector. The flows are cold and nothing is
 * cached, so every collection repeats its request.
 */
package com.privovio.android_linenrufuture.repositories.media

import com.privovio.android_linenrufuture.model.media.LectureLiveStream
import com.privovio.android_linenrufuture.model.media.LectureMedia
import com.privovio.android_linenrufuture.model.media.PaidMediaLecture
import com.privovio.android_linenrufuture.view.mediacontent.data.DynamicLinkVideoDetail
import com.privovio.backend2.media.service.MediaWeb
import com.privovio.community.page.videodetail.VideoDetail
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LectureRepositoryImpl(private val mediaWeb: MediaWeb) : LectureRepository {

    override fun getLiveStreamList(): Flow<List<LectureLiveStream>> {
        return flow {
            // The request runs only when the flow is collected, not when getLiveStreamList is
            // called, and it always asks for the first 50 items with chargeType 0.
            val liveStreamListResult = mediaWeb.getLiveStreamList(
                skipCount = 0,
                fetchCount = 50,
                chargeType = 0
            )

            liveStreamListResult
                .onSuccess {
                    logg("lecture getLiveStreamList", it.toString())
                    // Only startTime is multiplied by 1000 here; for example, 1,700 becomes
                    // 1,700,000. releaseTime and endTime are passed through unchanged, and isPro
                    // takes isVIP as it is.
                    val liveStream = it.map { liveStreamInfo ->
                        LectureLiveStream(
                            id = liveStreamInfo.id ?: 0,
                            title = liveStreamInfo.title ?: "",
                            subTitle = liveStreamInfo.subtitle ?: "",
                            description = liveStreamInfo.description ?: "",
                            releaseTime = liveStreamInfo.createTime ?: 0,
                            onlineCount = liveStreamInfo.onlineCount ?: 0,
                            price = liveStreamInfo.price ?: 0.0,
                            imageUrl = liveStreamInfo.previewImageUrl ?: "",
                            hasAuth = liveStreamInfo.hasAuth ?: false,
                            isPro = liveStreamInfo.isVIP,
                            authorName = liveStreamInfo.authorName ?: "",
                            startTime = (liveStreamInfo.startTime ?: 0) * 1000,
                            endTime = liveStreamInfo.endTime ?: 0
                        )
                    }
                    // emit can be called inside the onSuccess lambda because onSuccess is inline,
                    // so the lambda runs in the flow's suspending block.
                    emit(liveStream)
                }.onFailure {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    // A collector cannot tell a failed request from an empty result, because both
                    // emit an empty list.
                    emit(emptyList())
                }
        }
    }

    override suspend fun getMediaInfo(mediaId: Long): DynamicLinkVideoDetail? {
        val mediaInfoResult = mediaWeb.getMediaInfo(
            mediaId = mediaId
        )
        // map converts only a successful result, and a failure passes through untouched to
        // onFailure.
        return mediaInfoResult
            .map {
                val dynamicLinkVideoDetail = DynamicLinkVideoDetail(
                    title = it.title ?: "",
                    hasAuth = it.hasAuth ?: false,
                    price = it.price ?: 0.0,
                    thumbnailUrl = it.previewImageUrl ?: "",
                    videoDetail = VideoDetail.CMoneyVideo(it.id ?: 0)
                )
                // Media type 3 yields no video detail
                when (it.mediaType) {
                    // A type-3 result becomes a successful null, so getOrNull returns null without
                    // anything being recorded to Crashlytics.
                    3 -> null
                    else -> dynamicLinkVideoDetail
                }
            }
            .onFailure {
                // After recording the failure, getOrNull turns it into null, so callers get the
                // same null for a failure as for type 3.
                FirebaseCrashlytics.getInstance().recordException(it)
            }
            .getOrNull()
    }

    override fun getMediaList(): Flow<List<LectureMedia>> {
        return flow {
            val mediaListResult = mediaWeb.getMediaList(
                skipCount = 0,
                fetchCount = 50,
                chargeType = 0,
                tagList = emptyList()
            )

            mediaListResult
                .onSuccess {
                    // expireTime, startTime and releaseTimeMills are each multiplied by 1000; for
                    // example, 1,600,000,000 becomes 1,600,000,000,000, and a null becomes 0 and
                    // stays 0.
                    val media = it.map { mediaInfo ->
                        LectureMedia(
                            id = mediaInfo.id ?: 0,
                            viewCount = mediaInfo.viewCount ?: 0,
                            price = mediaInfo.price ?: 0.0,
                            imageUrl = mediaInfo.previewImageUrl ?: "",
                            title = mediaInfo.title ?: "",
                            hasAuth = mediaInfo.hasAuth ?: false,
                            authExpiredTime = (mediaInfo.expireTime ?: 0) * 1000,
                            startTime = (mediaInfo.startTime ?: 0) * 1000,
                            authorName = mediaInfo.authorName ?: "",
                            subTitle = mediaInfo.subtitle ?: "",
                            releaseTime = (mediaInfo.releaseTimeMills ?: 0) * 1000,
                            isPro = mediaInfo.isVIP
                        )
                    }
                    emit(media)
                }.onFailure {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    emit(emptyList())
                }
        }
    }

    override fun getPaidMediaListOfMemberByAppId(): Flow<List<PaidMediaLecture>> {
        return flow {
            // This list fetches page 0 with 100 items. Its times are copied without scaling, and
            // endTime and mediaType keep their nullability.
            val paidMediaListOfMemberByAppIdResult = mediaWeb.getPaidMediaListOfMemberByAppId(
                page = 0,
                pageSize = 100
            )
            paidMediaListOfMemberByAppIdResult
                .onSuccess { list ->
                    val mappedList = list.map { media ->
                        PaidMediaLecture(
                            id = media.id ?: 0,
                            title = media.title ?: "",
                            imageUrl = media.previewImageUrl ?: "",
                            startTime = media.startTime ?: 0,
                            endTime = media.endTime,
                            authExpiredTime = media.expireTime ?: 0,
                            mediaType = media.mediaType,
                            releaseTime = media.releaseTimeMills ?: 0
                        )
                    }
                    emit(mappedList)
                }
                .onFailure {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    emit(emptyList())
                }
        }
    }

    override fun getPlayUrl(mediaId: Long?): Flow<String?> {
        return flow {
            // getOrThrow rethrows a failed request into the collector, unlike the list flows. A
            // null mediaId emits null without making any request.
            val mediaUrl = mediaId?.let { mediaWeb.getMediaUrl(mediaId).getOrThrow() }
            emit(mediaUrl)
        }
    }

    override fun getPurchaseUrl(mediaId: Long?): Flow<String?> {
        return flow {
            // This works the same way as getPlayUrl: a null id emits null, and a failed request is
            // thrown to the collector rather than recorded.
            val mediaPurchaseUrl = mediaId?.let { mediaWeb.getMediaPurchaseUrl(mediaId).getOrThrow() }
            emit(mediaPurchaseUrl)
        }
    }

    // Intentionally does nothing
    private fun logg(tag: String, message: String) {
    }

    companion object
}
