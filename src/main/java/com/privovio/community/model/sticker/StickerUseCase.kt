/*
 * Serves stickers grouped by folder and keeps a history of sent stickers. Sticker lists are read
 * from a local table until a day-based expiry time stored in shared preferences passes. After that
 * they are fetched remotely, written over that table and read back from it. Database and network
 * work runs on the I/O dispatcher, and grouping runs on the operator dispatcher.
 */
package com.privovio.community.model.sticker

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.privovio.community.source.local.db.sticker.Sticker
import com.privovio.community.source.local.db.sticker.StickerDao
import com.privovio.community.source.local.db.sticker.StickerLocal
import com.privovio.community.source.local.db.sticker.StickerLocalDao
import com.privovio.community.source.remote.service.talk.TalkDataSource
import com.privovio.community.source.remote.service.talk.api.getStickers.GetStickers
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.livestream.ShowSticker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale

class StickerUseCase(
    private val stickerDao: StickerDao,
    private val stickerLocalDao: StickerLocalDao,
    private val talkDataSource: TalkDataSource,
    private val sharedPreferences: CommunitySharedPreferences,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val operatorDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Reads every cached row, then groups them by folder icon url in first-seen order, with each
     * folder's stickers sorted by id.
     */
    private suspend fun getLocalStickerCache(): List<Pair<String, List<ShowSticker>>> =
        withContext(operatorDispatcher) {
            val list = withContext(ioDispatcher) {
                stickerLocalDao.getAll()
            }
            list.groupBy { it.folderImageUrl }.map { folderStickers ->
                folderStickers.key to folderStickers.value.sortedBy { it.id }
                    .map {
                        ShowSticker(
                            url = it.imageUrl,
                            folderUrl = folderStickers.key
                        )
                    }
            }
        }

    /**
     * NonCancellable lets the delete and the insert finish together even if the caller is
     * cancelled, so the table is not left emptied.
     */
    private suspend fun saveStickerCache(stickers: GetStickers): Unit = withContext(operatorDispatcher + NonCancellable) {
        // Every sticker of a folder that has both its icon and its sticker urls is kept, with the
        // folder icon; the cache is emptied, then filled anew.
        val stickerList = stickers.stickerList.orEmpty().flatMap { sticker ->
            val folderIcon = sticker.folderIcon ?: return@flatMap emptyList()
            sticker.contentList.orEmpty().map { url -> StickerLocal(imageUrl = url, folderImageUrl = folderIcon) }
        }
        withContext(ioDispatcher) {
            stickerLocalDao.deleteAll()
            stickerLocalDao.insert(stickerList.toTypedArray())
        }
    }

    /**
     * Truncates the given calendar in place to midnight and returns that same object, so a
     * calendar passed in by the caller is changed.
     */
    fun getNowCompareTime(today: Calendar = Calendar.getInstance(Locale.TAIWAN)): Calendar {
        return today.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    @VisibleForTesting
    fun createExpiredTime(nowTime: Calendar, compareTime: Calendar): Long {
        // If now is at or past the compare time, the compare time takes now's date plus one day
        // and keeps its own time of day: compare today 00:00 and now today 10:00 give tomorrow
        // 00:00. Otherwise the compare time is used unchanged; either way, compareTime is changed
        // in place.
        val expireTime = if (nowTime >= compareTime) {
            compareTime.apply {
                set(nowTime[Calendar.YEAR], nowTime[Calendar.MONTH], nowTime[Calendar.DAY_OF_MONTH])
                add(Calendar.DAY_OF_MONTH, 1)
            }.timeInMillis
        } else {
            compareTime.timeInMillis
        }
        return expireTime
    }

    // get sticker from server or local cache
    suspend fun getStickerByFolder(nowTime: Calendar, compareTime: Calendar): List<Pair<String, List<ShowSticker>>> =
        withContext(ioDispatcher) {
            val stickers = when {
                // The cache is used while now is at or before the stored expiry.
                nowTime.timeInMillis <= sharedPreferences.stickerExpiredTime -> {
                    getLocalStickerCache()
                }
                else -> {
                    // The expiry is stored before the request, so a null result returns an empty
                    // list now, and later calls before that expiry read the cache as it stands.
                    sharedPreferences.stickerExpiredTime = createExpiredTime(nowTime, compareTime)
                    val result = talkDataSource.getStickers().getOrNull()
                    if (result == null) {
                        emptyList()
                    } else {
                        saveStickerCache(stickers = result)
                        getLocalStickerCache()
                    }
                }
            }

            stickers
        }

    /**
     * Each emission of the history table is mapped to stickers in the table's order.
     */
    fun getStickerHistory(): LiveData<List<ShowSticker>> {
        return stickerDao.getAll().map { stickers ->
            stickers.map {
                ShowSticker(
                    url = it.remoteUrl,
                    folderUrl = it.folderImage
                )
            }
        }
    }

    /**
     * Adds one history row for the sticker on the I/O dispatcher.
     */
    suspend fun putStickerToHistory(sticker: ShowSticker) = withContext(ioDispatcher) {
        val url = sticker.url
        val folderUrl = sticker.folderUrl
        stickerDao.insert(
            Sticker(folderImage = folderUrl, remoteUrl = url)
        )
    }
}
