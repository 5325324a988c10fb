/*
 * Defines a closed set of parcelable button actions, each holding the Article.Regular it targets,
 * so a chosen action can travel through a Bundle together with its article.
 */
package com.privovio.stockauthorityforum.view.addablebottomdialog

import android.os.Parcelable
import com.privovio.stockauthorityforum.model.data.Article
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, a when expression over this type must cover all six cases or use else.
 */
sealed class ClickBottomSheetButtonIntent : Parcelable {

    @Parcelize
    data class Delete(val article: Article.Regular) : ClickBottomSheetButtonIntent()

    @Parcelize
    data class CancelAnnouncement(val article: Article.Regular) : ClickBottomSheetButtonIntent()

    @Parcelize
    data class UpdateAnnouncement(val article: Article.Regular) : ClickBottomSheetButtonIntent()

    @Parcelize
    data class Impeach(val article: Article.Regular) : ClickBottomSheetButtonIntent()

    @Parcelize
    data class Share(val article: Article.Regular) : ClickBottomSheetButtonIntent()

    @Parcelize
    data class Block(val article: Article.Regular) : ClickBottomSheetButtonIntent()
}
