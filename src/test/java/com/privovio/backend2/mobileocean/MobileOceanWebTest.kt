/*
 * Posts, likes and replies through MobileOceanWeb, then reads the results back through OceanWeb.
 * Both are resolved from Koin on each access, after their modules load. Each test logs in first,
 * since these calls act as the member. The shared need object decides which article parts the
 * ocean reads fill in.
 */
package com.privovio.backend2.mobileocean

import com.privovio.backend2.BackendTest
import com.privovio.backend2.mobileocean.di.mobileOceanServiceModule
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleStockTag
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.StockTag
import com.privovio.backend2.ocean.di.oceanServiceModule
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules

class MobileOceanWebTest : BackendTest() {
    @Before
    fun loadModules() = loadKoinModules(listOf(oceanServiceModule, mobileOceanServiceModule))

    private val mobile get() = web<MobileOceanWeb>()
    private val ocean get() = web<OceanWeb>()
    /**
     * Content and interaction parts are asked for. The ocean calls leave out parts not asked for,
     * as OceanWebTest shows for author info.
     */
    private val need = ArticleNeedInfo().apply { addArticleContentAppendInfo(); addArticleInteractAppendInfo() }

    /** A member's post leads the club with its stock tag named; a second like keeps the first. */
    @Test
    fun postTagAndLike() = runBlocking {
        login()
        // StockTag.getType turns the code 1 into a tag type. Key 2330 comes back named TSMC in the
        // article's stockTags.
        val tags = listOf(ArticleStockTag("2330", StockTag.getType(1)))
        // The club parameter's false posts as the member, not as the club. Club 9001 is the
        // channel read back next.
        val created = mobile.createArticle("Long TXF", ArticleAppendClubParam(9001, false), ArticleAppendParam(stockTags = tags)).getOrThrow()
        // Asking for one article from cursor 0 gives the club's newest, which must be the one just
        // created.
        val newest = ocean.getChannelLatestArticle(0, 1, false, listOf(9001), need).getOrThrow().articles!!.single()!!
        assertEquals(created.newArticleId, newest.articleId)
        assertEquals("TSMC", newest.stockTags!!.single().commName)
        mobile.likeArticle(newest.articleId!!).getOrThrow()
        assertEquals(1, ocean.getSingleArticle(newest.articleId!!, need).getOrThrow().data!!.article!!.likeCount)
        // A second like by the same member leaves likeCount at 1.
        mobile.likeArticle(newest.articleId!!).getOrThrow()
        assertEquals(1, ocean.getSingleArticle(newest.articleId!!, need).getOrThrow().data!!.article!!.likeCount)
    }

    /** Posting as the club is for its managers; a reply carries its photo, and one to a missing article answers an error code. */
    @Test
    fun clubPostingAndReplies() = runBlocking {
        login()
        // With true the post is made as the club. A plain member gets isSuccess false inside a
        // successful Result, not a failed one.
        val asClub = mobile.createArticle("Notice", ArticleAppendClubParam(9001, true), ArticleAppendParam()).getOrThrow()
        assertEquals(false, asClub.isSuccess)
        // A small temporary file serves as the photo. Only its name is checked later, against the
        // stored image path.
        val photo = File.createTempFile("chart", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Replies to article 101 with the photo attached. Success shows as errorCode 0 inside the
        // response.
        val reply = mobile.replyArticle("", 101, "Nice", false, photo).getOrThrow()
        assertEquals(0, reply.errorCode)
        val replies = ocean.getComments(101, 0, 10).getOrThrow().data!!
        assertEquals(reply.newArticleId, replies.single().articleId)
        assertTrue(replies.single().contentImage!!.endsWith(photo.name))
        // Replying to article 999, which is missing, still gives a successful Result, with 404 in
        // errorCode.
        assertEquals(404, mobile.replyArticle("", 999, "Hi", false, null).getOrThrow().errorCode)
    }
}
