/*
 * Lets one Observer class serve six screens: the constructor used stores a single target and sets
 * index, and onChanged casts the untyped value to the type that screen expects and hands it over.
 * The chart setting sheet gets a Boolean trial lock flag, and the article and more screens get a
 * dynamic-link target, jump to it and then clear it in their view model. The photo screen gets a
 * list for its adapter, the comment dialog toasts on an error page state, and the cellphone
 * registry screen shows an error dialog for an event code. A value of the wrong type makes the
 * plain as casts throw.
 */
package app.observer2

import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.indexandfuture.ChartSettingBottomSheetDialogFragment
import com.privovio.android_linenrufuture.view.mediacontent.ArticleFragment
import com.privovio.android_linenrufuture.view.more.MoreFragment
import com.privovio.community.extension.toast
import com.privovio.community.page.photo.PhotoFragment
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment
import com.privovio.community.model.recyclerview.pagination.PageState
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.view.customdialog.CustomDialogFragment
import com.privovio.almevia.view.visitbind.registery.RegistryCellphoneFragment
import com.privovio.tools_android.extension.hideKeyBoard

class MultiLiveObserver : Observer<Any?> {
    // Set by the constructor used; selects the branch taken in onChanged
    private var index: Int = 0
    private var fragment: ChartSettingBottomSheetDialogFragment? = null
    private var articleFragment: ArticleFragment? = null
    private var moreFragment: MoreFragment? = null
    private var photoFragment: PhotoFragment? = null
    private var commentDialogFragment: CommentDialogFragment? = null
    private var registryCellphoneFragment: RegistryCellphoneFragment? = null

    constructor(fragment: ChartSettingBottomSheetDialogFragment) {
        index = 0
        this.fragment = fragment
    }

    constructor(articleFragment: ArticleFragment) {
        index = 1
        this.articleFragment = articleFragment
    }

    constructor(moreFragment: MoreFragment) {
        index = 2
        this.moreFragment = moreFragment
    }

    constructor(photoFragment: PhotoFragment) {
        index = 3
        this.photoFragment = photoFragment
    }

    constructor(commentDialogFragment: CommentDialogFragment) {
        index = 4
        this.commentDialogFragment = commentDialogFragment
    }

    constructor(registryCellphoneFragment: RegistryCellphoneFragment) {
        index = 5
        this.registryCellphoneFragment = registryCellphoneFragment
    }

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                // value as Boolean throws on null as well as on a non-Boolean, so this branch
                // needs a non-null flag.
                fragment!!.chartSettingAdapter.setTrialLock(value as Boolean)
            }

            1 -> {
                val targetType = value as TargetType.Article
                // The jump runs before clearTargetType; the dynamic-link view model's value must
                // already be set, or !! throws.
                articleFragment!!.jumpTargetType(targetType)
                val dynamicLinkViewModel = articleFragment!!.dynamicLinkViewModel.value!!
                dynamicLinkViewModel.clearTargetType()
            }

            2 -> {
                val targetType = value as TargetType.More
                // Same order as the article branch: jump first, then clear the target type in the
                // view model.
                moreFragment!!.jumpTargetType(targetType)
                val dynamicLinkViewModel = moreFragment!!.dynamicLinkViewModel.value!!
                dynamicLinkViewModel.clearTargetType()
            }

            3 -> {
                // A null value is passed to submitList as is; the element type is not checked
                // here.
                @Suppress("UNCHECKED_CAST")
                val runCatchingResult = value as List<Nothing>?
                photoFragment!!.run {
                    photoAdapter.submitList(runCatchingResult)
                }
            }

            4 -> {
                // as? turns any non-PageState value, null included, into null, so only
                // PageState.Error gives the failure toast and every other state is ignored.
                val state = value as? PageState
                if (state == PageState.Error) {
                    commentDialogFragment!!.toast(com.privovio.community.R.string.community_comment_get_failure_info)
                }
            }
            else -> {
                // A null event code does nothing; otherwise the keyboard is hidden first, then a
                // dialog built from the code, false, ApiAction.DEFAULT and this fragment is shown
                // in the parent fragment manager under the tag Error_CustomDialog.
                val statusCode = value as EventCode?
                statusCode?.let {
                    registryCellphoneFragment?.activity?.hideKeyBoard()
                    CustomDialogFragment.newInstance(it, false, ApiAction.DEFAULT , registryCellphoneFragment!!)
                            .show(registryCellphoneFragment!!.parentFragmentManager, "Error_CustomDialog", true)
                }
            }
        }
    }

}
