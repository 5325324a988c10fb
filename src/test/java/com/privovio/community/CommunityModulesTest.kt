/*
 * Resolves every definition of the community modules through Koin. Failures are collected rather
 * than stopping at the first, so one run reports every broken definition. Definitions are read by
 * reflection. View models that take parameters get the values their screens pass. The test logs in
 * first so definitions that read the session can resolve.
 */
package com.privovio.community

import com.privovio.community.page.video.VideoSource
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.foot.PostFooter
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.message.PostMessage
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin

/**
 * Every definition of the community's Koin modules gives an instance of its type (with the
 * parameters its screen passes), built from the other definitions.
 */
class CommunityModulesTest : CommunityTest() {

    @Test
    fun everyDefinitionResolvesToAnInstance() {
        login()
        val failures = mutableListOf<String>()
        var count = 0
        for (definition in communityModules.flatMap(::definitionsOf)) {
            val type = definition.primaryType
            // The match is by simple class name. Any other type gets empty parameters, which Koin
            // hands to the definition.
            val parameters = when (type.simpleName) {
                "CommunityMainViewModel" -> parametersOf(R.drawable.community_ic_back)
                "PostDetailViewModel" -> parametersOf(samplePost())
                "VideoViewModel" -> parametersOf(VideoSource.Paid)
                "LiveStreamDetailViewModel" -> parametersOf(4150)
                else -> parametersOf()
            }
            // Counted before resolving, so failing definitions are counted too.
            count++
            runCatching {
                // Resolving by primary type and qualifier builds the instance and every dependency
                // it pulls in.
                val instance: Any = getKoin().get(type, definition.qualifier) { parameters }
                assertTrue("$type", type.isInstance(instance))
            }.onFailure { failures += "${type.simpleName} ${definition.qualifier ?: ""}: $it" }
        }
        // The joined failures are the assertion message, so a failing run names each type,
        // qualifier and exception.
        assertEquals(failures.joinToString("\n"), emptyList<String>(), failures)
        // Guards against a loop that saw few or no definitions, where an empty failure list would
        // prove nothing.
        assertTrue(count > 50)
    }

    /** A module's definitions (internal to Koin, read as Java sees them). */
    @Suppress("UNCHECKED_CAST")
    private fun definitionsOf(module: Module): Set<BeanDefinition<*>> =
        Module::class.java.getMethod("getDefinitions").invoke(module) as Set<BeanDefinition<*>>

    /**
     * A minimal post for PostDetailViewModel: id 1, two Calendar values set to now, author 1002,
     * text only, and a footer of zeros and falses.
     */
    private fun samplePost(): ForumPost = ForumPost(
        1L, Calendar.getInstance(), Calendar.getInstance(),
        PostHeader(Author(1002L, null, "member"), null),
        PostMessage("text", images = null, video = null),
        PostFooter(0, 0, false, false)
    )
}
