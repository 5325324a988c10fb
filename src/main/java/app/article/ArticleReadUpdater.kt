/*
 * Replaces an article with newData only when both share a noteId and their read flags differ;
 * otherwise the old item is returned unchanged.
 */
package app.article

import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData

import java.util.function.UnaryOperator

class ArticleReadUpdater(val newData: ArticleViewData) : UnaryOperator<ArticleViewData> {

    override fun apply(old: ArticleViewData): ArticleViewData {
        return if (old.noteId == newData.noteId && old.hasRead != newData.hasRead) {
            newData
        } else {
            old
        }
    }
}
