/*
 * Deletes every stored sticker row through the use case's local DAO.
 */
package sticker

import com.privovio.community.model.sticker.StickerUseCase

class ClearStickersLambda(private val stickerUseCase: StickerUseCase) {
    suspend fun invoke() {
        stickerUseCase.stickerLocalDao.deleteAll()
    }
}
