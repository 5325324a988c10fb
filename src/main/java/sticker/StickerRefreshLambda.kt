/*
 * Replaces the local sticker table with the stickers in a GetStickers response. Each sticker's
 * content ids become StickerLocal rows that share its folder icon. The table is then cleared and
 * the new rows are inserted, with each step run on the use case's IO dispatcher.
 */
package sticker

import com.privovio.community.model.sticker.StickerUseCase
import com.privovio.community.source.local.db.sticker.StickerLocal
import com.privovio.community.source.remote.service.talk.api.getStickers.GetStickers
import kotlinx.coroutines.withContext

class StickerRefreshLambda(private val stickers: GetStickers, private val stickerUseCase: StickerUseCase) {
    /**
     * For example, a sticker with contentList [a, b] and folderIcon f yields the rows (a, f) and
     * (b, f).
     */
    suspend fun invoke() {
        // Stickers without a folder icon or content list are skipped
        val stickerList = stickers.stickerList
                ?.mapNotNull { sticker ->
                    (sticker.contentList to sticker.folderIcon)
                            .takeIf { (contentList, folderIcon) -> contentList != null && folderIcon != null }
                            ?.run { first!!.map { it to second!! } }
                            ?.map { (id, folderIcon) -> StickerLocal(itemId = id, codeStr = folderIcon) }
                }
                ?.flatten()
                ?.toTypedArray()

        // Clearing runs before inserting, so old rows never survive a refresh. A null stickerList
        // still leaves the table empty.
        withContext(stickerUseCase.ioDispatcher) {
            ClearStickersLambda(stickerUseCase).invoke()
        }
        withContext(stickerUseCase.ioDispatcher) {
            InsertStickersLambda(stickerList, stickerUseCase).invoke()
        }
    }
}
