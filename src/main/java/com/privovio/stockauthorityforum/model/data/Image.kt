/*
 * Parcelable image that is either a server imageUrl or a local filePath Uri; imagePath prefers the
 * URL, and getFile turns a local Uri's path into a File.
 */
package com.privovio.stockauthorityforum.model.data

import android.net.Uri
import android.os.Parcelable
import java.io.File
import kotlinx.android.parcel.Parcelize

/**
 * 整個客戶端圖片相關的資料
 *
 * @property imageUrl 圖片由伺服器端回應到我們手機端顯示的url
 * @property filePath 圖片由相簿挑選上傳的路徑
 */
@Parcelize
data class Image(val imageUrl: String? = null,
                 val filePath: Uri? = null) : Parcelable {



        /**
         * 如果這個Image是首次上傳的路徑，轉成File
         */
        fun getFile(): File? {
            // Null when filePath or its path is null.
            return filePath?.path?.let { File(it) }
        }

        /**
         * 如果圖片屬於首次上傳的那就會是Uri格式，如果曾經上傳過則會是Image Url字串
         */
        val imagePath: Any?
            get() = imageUrl ?: filePath
}
