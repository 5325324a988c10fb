/*
 * Two LiveData observers link view-model events to the forum screens. ForumObserver passes each
 * club target straight to the fragment's jumpTargetType. NewPostObserver reacts to publishing
 * states: on success it logs, hands the article back to the caller with RESULT_OK and closes the
 * screen. On error it logs and shows a toast, and the loading states show or hide a progress
 * dialog.
 */
package app.forum

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.forum.ForumFragment
import com.privovio.stockauthorityforum.model.logger.AccessType
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent
import com.privovio.stockauthorityforum.view.customview.ProgressingDialogFragment
import com.privovio.stockauthorityforum.view.forum.newpost.NewPostActivity
import com.privovio.stockauthorityforum.view.forum.newpost.PublishState

/**
 * 對於跳轉目標(社團)事件，進行跳轉
 */
class ForumObserver(private val forumFragment: ForumFragment) :
    Observer<TargetType.Club> {
    override fun onChanged(t: TargetType.Club) {
        forumFragment.jumpTargetType(t)
    }
}

/**
 * 對於發文狀態事件，改變發文狀態顯示
 */
class NewPostObserver(private val newPostActivity: NewPostActivity) :
    Observer<PublishState> {
    override fun onChanged(publishState: PublishState?) {
        // The branches exclude each other, and a null state or any other state does nothing.
        if (publishState is PublishState.PublishSuccess) {
            ForumLogger.logEvent(
                ForumLoggerEvent.NewPost.NewPostSuccess(
                    type = AccessType.getType(
                        isPro = newPostActivity.getViewModel().isPro
                    ),
                    userChannelId = newPostActivity.getViewModel().author.channelId
                )
            )
            //回傳發表的文章並且返回上一頁

            val intent = Intent().putExtra(
                "publish_article_result_key",
                publishState.article
            )
            // setResult comes before finish so the caller receives the article under
            // "publish_article_result_key".
            newPostActivity.setResult(Activity.RESULT_OK, intent)
            newPostActivity.finish()
            newPostActivity.applyFadeTransition()
        } else if (publishState is PublishState.PublishError) {
            // The message starts empty so the log gets a string even when the throwable has none,
            // while the toast below is given the raw, possibly null message.
            var message = ""
            publishState.throwable.message?.let {
                message = it
            }
            // On this path statusCode is always -1.
            ForumLogger.logEvent(
                ForumLoggerEvent.NewPost.NewPostFail(
                    type = AccessType.getType(isPro = newPostActivity.getViewModel().isPro),
                    userChannelId = newPostActivity.getViewModel().author.channelId,
                    statusCode = -1,
                    errorMessage = message
                )
            )
            Toast.makeText(newPostActivity, publishState.throwable.message, Toast.LENGTH_SHORT)
                .show()
        } else if (publishState is PublishState.StartLoading) {
            // StartLoading and FinishLoading are expected to come in pairs; an unmatched
            // StartLoading leaves the dialog on screen.
            ProgressingDialogFragment.showDialogFragment(newPostActivity.supportFragmentManager)
        } else if (publishState is PublishState.FinishLoading) {
            ProgressingDialogFragment.hideDialogFragment(newPostActivity.supportFragmentManager)
        }
    }
}
