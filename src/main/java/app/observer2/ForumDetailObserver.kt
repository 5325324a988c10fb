/*
 * Routes LiveData values to UI updates on whichever screen was passed as target. One observer
 * class serves six screen types: onChanged picks a branch by the runtime type of target, then
 * casts value to the type that screen's source emits. For the article detail screen, each
 * ArticleDetailPageEvent subtype maps to a fixed set of view, adapter and logging steps. Default
 * must arrive before the other events there, because it creates replyAdapter and wires the list
 * and load-more listener that later events use. A target of any other type matches no branch and
 * is ignored.
 */
package app.observer2

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.android_linenrufuture.model.remoteconfig.MarqueeViewData
import com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community.R
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.extension.toast
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.newpost.NewPostActivity
import com.privovio.community.page.writingdetail.WritingDetailActivity
import com.privovio.community.page.writingdetail.comment.data.CreateCommentEvent
import com.privovio.almevia.view.verifycode.VerifyFragment
import com.privovio.stockauthorityforum.model.logger.AccessType
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent
import com.privovio.stockauthorityforum.model.logger.ForumPageFrom
import com.privovio.stockauthorityforum.model.pageevent.ArticleDetailPageEvent
import com.privovio.stockauthorityforum.view.customview.ProgressingDialogFragment
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity
import com.privovio.stockauthorityforum.view.forum.detail.LoadMoreAction
import com.privovio.stockauthorityforum.view.forum.detail.ReplyArticleAdapter
import com.orhanobut.logger.Logger

/**
 * Because target is held as Any, the observer must be registered only on a source whose values
 * match that screen's branch; otherwise the unchecked cast inside the branch throws
 * ClassCastException.
 */
class ForumDetailObserver(private val target: Any) : Observer<Any?> {

    /**
     * Every branch tolerates a null value, either through a nullable cast with a null check or
     * through a when that has no matching case.
     */
    override fun onChanged(value: Any?) {
        when(target) {
            is MainIndexAndFutureFragment -> {
                // A null value leaves the current marquee as it is rather than clearing it.
                val marqueeViewData = value as MarqueeViewData?
                marqueeViewData?.let {
                    target.binding.marqueeView.apply {
                        setMarquee(it)
                    }
                }
            }

            is ForumFragment -> {
                // The progress dialog is dismissed on every emission, including null, so it also
                // closes when there is no error; only a non-null error is logged.
                val e = value as Throwable?
                target.dismissProgressDialog()
                if (e != null) {
                    Logger.d("deletePostError: $e")
                }
            }

            is NewPostActivity -> {
                // Only a ServerException message reaches the user; other throwables and null give
                // no feedback.
                val e = value as Throwable?
                if (e is ServerException) {
                    target.toast(e.message)
                }
            }

            is WritingDetailActivity -> {
                // Other values, including null, have no effect because this when has no else
                // branch.
                when(value) {
                    is CreateCommentEvent.Success -> {
                        // On success the send button is tinted, the input is emptied and
                        // unfocused, and the keyboard is hidden before the confirmation toast.
                        target.binding.replyCommentImageButton.setColorFilter(ContextCompat.getColor(target, R.color.community_color_ffb13c))
                        target.binding.replyEditText.setText("")
                        target.binding.replyEditText.clearFocus()
                        target.hideKeyBoard()
                        target.toast(R.string.community_comment_add_success_info)
                    }
                    is CreateCommentEvent.Failure -> {
                        target.toast(R.string.community_comment_add_failure_info)
                    }
                }
            }


            is VerifyFragment -> {
                val code = value as String?
                if (code != null) {
                    // The !! on binding throws NullPointerException if binding is null when a code
                    // arrives. The button is enabled only after a code has been filled in.
                    target.binding!!.apply {
                        verifyCodeEditText.setText(code)
                        sendRequestButton.isEnabled = true
                    }
                }
            }

            is ArticleDetailActivity -> {
                when(value) {
                    is ArticleDetailPageEvent.Default -> {
                        // The reply adapter is built from the current click action and the initial
                        // article; events below that call replyAdapter.submitList depend on this
                        // having run first.
                        target.replyAdapter =
                            ReplyArticleAdapter(
                                target.clickAction.value,
                                value.article
                            )
                        target.binding.replyRecyclerView.apply {
                            // Each Default event installs a new layout manager and the new
                            // adapter, replacing whatever the RecyclerView held before.
                            layoutManager = LinearLayoutManager(target)
                            adapter = target.replyAdapter
                        }

                        // add listener
                        target.loadMoreUtil.value.setLoadMoreListener(LoadMoreAction(target))

                        // The article from the event is shown at once, and then the view model is
                        // asked to fetch the article detail.
                        target.showArticle(value.article)
                        target.articleDetailViewModel.fetchArticleDetail()
                    }

                    is ArticleDetailPageEvent.Error -> {
                        // Either way, a ReplyFail event is logged and then the screen is closed.
                        val exception = value.error

                        // A ServerException supplies its own code and message. Any other throwable
                        // is logged with code -1 and its message, or an empty string when the
                        // message is null.
                        if (exception is ServerException) {
                            ForumLogger.logEvent(
                                ForumLoggerEvent.ForumLogger.Detail.ReplyFail(
                                    AccessType.getType(target.articleDetailViewModel.isPro),
                                    exception.code,
                                    exception.message
                                )
                            )
                        } else {
                            ForumLogger.logEvent(
                                ForumLoggerEvent.ForumLogger.Detail.ReplyFail(
                                    AccessType.getType(target.articleDetailViewModel.isPro),
                                    -1,
                                    exception.message ?: ""
                                )
                            )
                        }
                        // finish runs after logging in both cases, so an Error event always closes
                        // the screen.
                        target.finish()
                    }

                    is ArticleDetailPageEvent.UpdateViewDataArticle -> {
                        target.showArticle(value.article)
                        target.replyAdapter.submitList(value.article.replyList)
                        // The empty-state text is shown exactly when the reply list is empty: 0
                        // replies shows it, 3 replies hide it.
                        target.binding.noReplyTextView.isVisible = value.article.replyList.isEmpty()
                        // close the loading block
                        target.loadMoreUtil.value.setIsLoading(false)
                    }

                    is ArticleDetailPageEvent.LikeClicked -> {
                        target.showArticle(value.article)
                        ForumLogger.logEvent(
                            ForumLoggerEvent.ForumLogger.LikePost(
                                AccessType.getType(target.articleDetailViewModel.isPro),
                                value.article.articleId,
                                ForumPageFrom.POST_DETAIL_PAGE
                            )
                        )
                        target.showArticle(value.article)
                    }

                    is ArticleDetailPageEvent.UpdateReply -> {
                        // A reply like logs LikeReply with the article id and then resubmits the
                        // reply list so the changed reply is redrawn.
                        target.showArticle(value.article)
                        ForumLogger.logEvent(
                            ForumLoggerEvent.ForumLogger.Detail.LikeReply(
                                AccessType.getType(target.articleDetailViewModel.isPro),
                                value.article.articleId
                            )
                        )
                        target.replyAdapter.submitList(value.article.replyList)
                    }

                    is ArticleDetailPageEvent.Loading -> {
                        // Nothing in this branch schedules a hide; the dialog stays up until a
                        // FinishLoading event reaches this observer.
                        ProgressingDialogFragment.showDialogFragment(target.supportFragmentManager)
                    }

                    is ArticleDetailPageEvent.FinishLoading -> {
                        ProgressingDialogFragment.hideDialogFragment(target.supportFragmentManager)
                    }

                    is ArticleDetailPageEvent.CancelImage -> {
                        // The image preview holds at most one image: AddImage replaces the list
                        // with a one-item list instead of appending, and CancelImage empties it.
                        target.imagesAdapter.submitList(emptyList())
                    }
                    is ArticleDetailPageEvent.AddImage -> {
                        target.imagesAdapter.submitList(listOf(value.image))
                    }


                    is ArticleDetailPageEvent.ReplaySuccess -> {
                        // After a posted reply, the replies are refreshed, the attached image is
                        // cleared and the input text is set to null, leaving the composer empty.
                        target.showArticle(value.article)
                        ForumLogger.logEvent(
                            ForumLoggerEvent.ForumLogger.Detail.ReplySuccess(AccessType.getType(target.articleDetailViewModel.isPro))
                        )
                        target.replyAdapter.submitList(value.article.replyList)
                        target.imagesAdapter.submitList(emptyList())
                        target.binding.inputReplyEditText.text = null
                    }

                    is ArticleDetailPageEvent.ImpeachArticle -> {
                        // Reporting the article logs with FORUM as the page source and then closes
                        // the screen with its exit transition.
                        ForumLogger.logEvent(
                            ForumLoggerEvent.ForumLogger.ImpeachPost(
                                AccessType.getType(target.articleDetailViewModel.isPro),
                                ForumPageFrom.FORUM
                            )
                        )
                        target.finishAfterTransition()
                    }

                    is ArticleDetailPageEvent.ImpeachReply -> {
                        // Reporting a reply keeps the screen open and only redraws the article and
                        // its replies.
                        target.showArticle(value.article)
                        target.replyAdapter.submitList(value.article.replyList)
                    }

                    is ArticleDetailPageEvent.DeleteArticle -> {
                        ForumLogger.logEvent(
                            ForumLoggerEvent.ForumLogger.DeletePost(
                                AccessType.getType(target.articleDetailViewModel.isPro),
                                ForumPageFrom.POST_DETAIL_PAGE
                            )
                        )
                        target.finishAfterTransition()
                    }

                    is ArticleDetailPageEvent.FinishPage -> {
                        // The updated article and the base article are returned under two fixed
                        // keys with RESULT_OK. This branch only sets the result, so the caller
                        // receives it once the activity finishes by some other path.
                        val intent = Intent()
                        target.setResult(
                            Activity.RESULT_OK,
                            intent.putExtra("post_detail_back_result_article_key", value.article)
                                .putExtra("post_detail_back_result_base_article_key", value.baseArticle)
                        )
                    }
                }
            }
        }
    }

}
