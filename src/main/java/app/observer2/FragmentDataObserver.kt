/*
 * Feeds LiveData values into the views of five screens through one Observer class. Each public
 * constructor fixes an integer type, and `onChanged` branches on it to cast both the target and
 * the incoming value to the types that branch expects. Values of the wrong type throw
 * ClassCastException, except in branch 3, which ignores non-Boolean values. Branch 0 builds the
 * full day K chart. The candle and line labels it sets are the same ones FragmentEventObserver2
 * looks up when it appends realtime entries, so this branch must run first.
 */
package app.observer2

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.setLineDataSet
import com.privovio.android_linenrufuture.extension.setMainKChart
import com.privovio.android_linenrufuture.extension.setMinuteKCandleDataSet
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuDayKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.DayKPackedChartData
import com.privovio.android_linenrufuture.view.mediacontent.LectureAllSubFragment
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.AllLectureRecyclerViewAdapter
import com.privovio.android_linenrufuture.view.more.MoreFragment
import com.privovio.android_linenrufuture.view.more.UserProfileViewData
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.extension.toast
import com.privovio.community.page.photo.PhotoFragment
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment
import com.privovio.community.page.writingdetail.comment.data.CreateCommentEvent
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * The primary constructor is private, so a type number can only be paired with the class its
 * branch casts to.
 */
class FragmentDataObserver private constructor(
    val type: Int,
    val target: Any,
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            // An empty candle list leaves the chart as it was, even if the moving-average lists
            // have entries.
            0 -> with(target as LinEnRuDayKFragment) {
                t as DayKPackedChartData
                val kChartList = t.kChartList
                val twentyMaLineList = t.twentyMaLineList
                val hundredMaLineList = t.hundredMaLineList
                val timeStampList = t.timeStampList
                if (kChartList.isNotEmpty()) {
                    // Each data set gets its label here; the realtime observer uses these exact
                    // strings to find the set to append to.
                    val candleDataSet =
                        CandleDataSet(kChartList, "DAY_K_CHART_TAG").apply {
                            setMinuteKCandleDataSet(requireContext())
                        }

                    val twentyMaLineDataSet =
                        LineDataSet(twentyMaLineList, "DAY_K_20MA_TAG").apply {
                            setLineDataSet(
                                requireContext(),
                                R.color.sixty_k_twenty_ma_line_color
                            )
                        }

                    val hundredMaLineDataSet =
                        LineDataSet(hundredMaLineList, "DAY_K_100MA_TAG").apply {
                            setLineDataSet(
                                requireContext(),
                                R.color.sixty_k_hundred_ma_line_color
                            )
                        }

                    val lineData = LineData(listOf(twentyMaLineDataSet, hundredMaLineDataSet))
                    // CombinedData keeps one layer per data kind, so these two setData calls add
                    // candle and line layers side by side instead of replacing each other.
                    val combinedData = CombinedData().apply {
                        this.setData(CandleData(candleDataSet))
                        this.setData(lineData)
                    }
                    // 設定整個圖表的資料, 以及X軸資料內容與格式
                    binding.mainCombineChart.setMainKChart(
                        combinedData,
                        timeStampList,
                        DateFormatStyle.MONTH_SLASH_DAY_FORMATTER
                    )
                }
            }
            // A null or empty list shows the empty placeholder and hides the list. If the adapter
            // is not an AllLectureRecyclerViewAdapter, the views still switch but no list is
            // submitted.
            1 -> with(target as LectureAllSubFragment) {
                // List<Nothing> fits whatever item type the adapter holds
                t as List<Nothing>?
                if (t == null || t.isEmpty()) {
                    binding.itemEmptyLectureView.root.visibility = View.VISIBLE
                    binding.lectureCommonRecyclerView.visibility = View.GONE
                } else {
                    binding.itemEmptyLectureView.root.visibility = View.GONE
                    binding.lectureCommonRecyclerView.visibility = View.VISIBLE
                    (binding.lectureCommonRecyclerView.adapter as? AllLectureRecyclerViewAdapter)?.submitList(
                        t
                    )
                }
            }
            // Fills the profile card from one UserProfileViewData value; the avatar loads through
            // Glide against the fragment's context.
            2 -> with(target as MoreFragment) {
                t as UserProfileViewData
                binding.apply {
                    userAccountContentTextView.text = t.account
                    userNicknameContentTextView.text = t.nickName
                    // Inside apply, `this` is the authorization type, so the comparisons below
                    // test it directly.
                    t.authType.apply {
                        this@with.let { userAuthTypeContentTextView.text = shownName }
                        // FREE and TRIAL show the upgrade button and make the expiry date
                        // INVISIBLE, which keeps its layout space. Every other type hides the
                        // button with GONE and shows the expiry text.
                        if (this == EnRuFutureAuthorizationType.FREE
                            || this == EnRuFutureAuthorizationType.TRIAL
                        ) {
                            userUpgradeAuthButton.visibility = View.VISIBLE
                            userAuthExpiredDateContentTextView.visibility = View.INVISIBLE
                        } else {
                            userUpgradeAuthButton.visibility = View.GONE
                            userAuthExpiredDateContentTextView.visibility = View.VISIBLE
                            userAuthExpiredDateContentTextView.text = t.expiredDate
                        }
                    }
                    // A null or empty URL loads the bundled logo drawable instead. Both paths use
                    // the same grey placeholder and circle crop, so the avatar looks the same
                    // while loading.
                    if (t.headImageUrl.isNullOrEmpty()) {
                        Glide.with(this@with.requireContext()).load(
                            ContextCompat.getDrawable(
                                this@with.requireContext(),
                                R.mipmap.linenru_future_logo
                            )
                        ).placeholder(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    this@with.requireContext(),
                                    R.color.grey_189
                                )
                            )
                        ).apply(RequestOptions.bitmapTransform(CircleCrop())).into(userHeadImageView)

                    } else {
                        Glide.with(this@with.requireContext()).load(t.headImageUrl).placeholder(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    this@with.requireContext(),
                                    R.color.grey_189
                                )
                            )
                        ).apply(RequestOptions.bitmapTransform(CircleCrop())).into(userHeadImageView)
                    }

                }
            }
            3 -> with(target as PhotoFragment) {
                // A non-Boolean value returns from the with block without touching the view;
                // `binding!!` throws if the view is already gone.
                t as? Boolean ?: return@with
                binding!!.photosSwipeRefreshLayout.isRefreshing = t
            }
            else -> with(target as CommentDialogFragment) {
                // On success the reply button is tinted, the text is emptied, the keyboard is
                // hidden, focus is cleared and a toast is shown. On failure only a toast is shown.
                t as CreateCommentEvent
                when (t) {
                    is CreateCommentEvent.Success -> {
                        binding!!.replyCommentImageButton.setColorFilter(
                            ContextCompat.getColor(
                                this.requireActivity(),
                                com.privovio.community.R.color.community_color_ffb13c
                            )
                        )
                        binding!!.replyEditText.setText("")
                        requireActivity().hideKeyBoard(binding!!.replyEditText)
                        binding!!.replyEditText.clearFocus()
                        toast(com.privovio.community.R.string.community_comment_add_success_info)
                    }
                    is CreateCommentEvent.Failure -> {
                        toast(com.privovio.community.R.string.community_comment_add_failure_info)
                    }
                }
            }
        }

    }

    /**
     * CommentDialogFragment gets type 4, which reaches the else branch.
     */
    constructor(fragment: LinEnRuDayKFragment) : this(0, fragment)
    constructor(fragment: LectureAllSubFragment) : this(1, fragment)
    constructor(fragment: MoreFragment) : this(2, fragment)
    constructor(fragment: PhotoFragment) : this(3, fragment)
    constructor(fragment: CommentDialogFragment) : this(4, fragment)
}
