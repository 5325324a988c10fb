package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import com.privovio.stockauthorityforum.utils.ImageFileUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ForumRepositoryImpl(
    commonWeb: CommonWeb,
    oceanWeb: OceanWeb,
    mobileOceanWeb: MobileOceanWeb,
    private val forumCache: ForumCache,
    imageFileUtil: ImageFileUtil = ImageFileUtil(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ForumRepository {

    override suspend fun unfoldAnnouncement(announcement: Article.Regular): Result<List<Article.Regular>> {
        // Cache work runs on the injected dispatcher, IO unless overridden.
        return withContext(dispatcher) {
            // Any exception from the cache calls comes back as a failed Result instead of
            // propagating to the caller.
            runCatching {
                val newAdvertisement = forumCache.unfoldAnnouncement(announcement)
                forumCache.updateAnnouncements(newAdvertisement)
                // Read back only after the update so the returned list includes the unfolded
                // announcement in place of the folded one.
                forumCache.getAllAnnouncements()
            }
        }
    }

    override suspend fun updateByCreateArticle(article: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            runCatching {
                forumCache.updateByCreateArticle(article)
            }
        }
    }

    companion object

}
