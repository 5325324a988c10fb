/*
 * Confirms one of two dialog actions. The constructor that is used fixes the kind and stores its
 * two objects untyped, and onClick casts them back according to that kind.
 */
package u8

import android.content.DialogInterface
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder
import com.google.android.exoplayer2.ui.TrackSelectionView

// kind 0 deletes an article, kind 1 applies a track selection
class ConfirmDialogClickListener : DialogInterface.OnClickListener {
    /**
     * Only the constructors set this, to 0 or 1, and it alone decides how owner and item are cast.
     */
    private val kind: Int
    private val owner: Any
    private val item: Any

    constructor(activity: ArticleDetailActivity, article: Article.Regular) {
        kind = 0
        owner = activity
        item = article
    }

    constructor(builder: TrackSelectionDialogBuilder, view: TrackSelectionView) {
        kind = 1
        owner = builder
        item = view
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The pressed button index is never checked, so only kind selects the action.
        when (kind) {
            0 -> run {
                val activity = owner as ArticleDetailActivity
                val article = item as Article.Regular
                activity.articleDetailViewModel.deleteArticle(article)
            }

            else -> run {
                // Any kind other than 0 lands here, and these casts hold only because kind 1 comes
                // from the builder constructor.
                val builder = owner as TrackSelectionDialogBuilder
                val view = item as TrackSelectionView
                builder.callback.onTracksSelected(view.isDisabled, view.overrides)
            }
        }
    }
}
