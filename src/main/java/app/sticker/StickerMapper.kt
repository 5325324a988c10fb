/*
 * Packs two unrelated conversions into one Any-to-Any Function, chosen by a type code and exposed
 * as two shared companion instances.
 */
package app.sticker

import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import com.privovio.community.source.local.db.sticker.Sticker
import com.privovio.community.variable.livestream.ShowSticker

// Type 0 checks database integrity; any other type maps stickers to ShowSticker items.
class StickerMapper(val type: Int) : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        return when (this.type) {
            // Callers must pass a SupportSQLiteDatabase for type 0 and a List of Sticker for any
            // other type, or the cast throws.
            0 -> (input as SupportSQLiteDatabase).isDatabaseIntegrityOk
            else -> (input as List<Sticker>).map {
                ShowSticker(
                    it.remoteUrl,
                    it.folderImage
                )
            }
        }
    }

    companion object {
        @JvmField
        val integrityCheck = StickerMapper(0)
        @JvmField
        val stickerMapping = StickerMapper(1)
    }
}
