/*
 * Fetches writing posts from a remote source, saving each successful fetch through a local source
 * and falling back to that local source's stored posts when the remote call fails. It also
 * exchanges an access token for a login URL that redirects to a post. Every public call runs on
 * ioDispatcher.
 */
package com.privovio.community.model.writing

import com.privovio.community.source.WritingDataSource
import com.privovio.community.source.remote.service.mobile.common.CommonMobileDataSource
import com.privovio.community.variable.writing.WritingPost
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WritingProRepository(
    private val serverUrl: String,
    private val commonService: CommonMobileDataSource,
    private val remoteSource: WritingDataSource,
    private val localSource: WritingDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : WritingRepository {

    override suspend fun fetchWritingPostByCoAuthorIds(
        noteId: Long,
        fetchCount: Int,
        cuAuthorIds: List<Long>
    ): Result<List<WritingPost>> = withContext(ioDispatcher) {
        // The caller gets saveWritingPost's result, not the remote list itself, so on remote
        // success what the save returns decides the outcome.
        remoteSource.fetchWritingPostByCoAuthorIds(
            noteId = noteId,
            fetchCount = fetchCount,
            coAuthorIds = cuAuthorIds
        ).fold(
            onSuccess = {
                // 有成功，就進行Save。
                localSource.saveWritingPost(noteId = noteId, posts = it)
            },
            onFailure = {
                // 失敗，拿已保存過的資料。
                localSource.fetchWritingPostByCoAuthorIds(
                    noteId = noteId,
                    fetchCount = fetchCount,
                    coAuthorIds = cuAuthorIds
                )
            }
        )
    }

    override suspend fun fetchWritingPostByTags(
        noteId: Long,
        fetchCount: Int,
        tags: List<String>
    ): Result<List<WritingPost>> = withContext(ioDispatcher) {
        // Same remote-then-save, else-local pattern as the co-author fetch, keyed by tags instead
        // of author ids.
        remoteSource.fetchWritingPostByTags(
            noteId = noteId,
            fetchCount = fetchCount,
            tags = tags
        ).fold(
            onSuccess = {
                // 有成功，就進行Save。
                localSource.saveWritingPost(noteId = noteId, posts = it)
            },
            onFailure = {
                // 失敗，拿已保存過的資料。
                localSource.fetchWritingPostByTags(
                    noteId = noteId,
                    fetchCount = fetchCount,
                    tags = tags
                )
            }
        )
    }

    override suspend fun getAccessTokenToLookWriting(
        targetUrl: String,
        utm: String
    ): Result<String> = withContext(ioDispatcher) {
        // mapCatching turns an exception thrown while building the URL into a failed Result; a
        // failed token request passes through unchanged.
        commonService.getAccessToken().mapCatching {
            val accessToken = it.accessToken
            // A null or blank token yields a successful empty string rather than a failure, so
            // callers must check for "".
            if (accessToken.isNullOrBlank()) {
                ""
            } else {
                getTargetUrl(
                    targetUrl = targetUrl,
                    utm = utm,
                    accessToken = accessToken
                )
            }
        }
    }

    /**
     * Encode後，生成WebView可以看的URL。
     * @param targetUrl Request Url。
     * @param utm Utm.
     * @param accessToken token
     */
    private fun getTargetUrl(
        targetUrl: String,
        utm: String,
        accessToken: String
    ): String {
        // The leading "&" assumes targetUrl already has a query string, e.g. "p?id=1" with utm "a"
        // becomes "p?id=1&utm_source=app&utm_medium=view&utm_term=a".
        val appendParametersUrl = "$targetUrl&utm_source=app&utm_medium=view&utm_term=$utm"
        val url = "datasite/Ashx/AccessTokenLogin/AccessTokenLogin.ashx?action=login&accesstoken=$accessToken&redirect="
        // The whole redirect is encoded so its "?", "&" and "=" stay inside the redirect value
        // instead of splitting the login query; accessToken is inserted unencoded.
        val encodeRequest = URLEncoder.encode(appendParametersUrl, "UTF-8")
        // The login path has no leading slash, so serverUrl must end with "/".
        return "$serverUrl$url$encodeRequest"
    }
}
