/*
 * Inserts the given sticker rows through the local DAO; a null array skips the insert and returns
 * null.
 */
package sticker

import com.privovio.community.model.sticker.StickerUseCase
import com.privovio.community.source.local.db.sticker.StickerLocal

class InsertStickersLambda(private val saveArray: Array<StickerLocal>?, private val stickerUseCase: StickerUseCase) {
    suspend fun invoke(): Array<StickerLocal>? = saveArray?.also { stickerUseCase.stickerLocalDao.insert(*it) }
}
