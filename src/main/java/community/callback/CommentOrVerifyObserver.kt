package community.callback

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.privovio.community.R
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment
import com.privovio.almevia.extension.changeFragment
import com.privovio.almevia.module.callback.IHandleSmsBroadcast
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.module.variable.VerifyData
import com.privovio.almevia.view.visitbind.registery.RegistryCellphoneFragment
import com.privovio.almevia.view.visitbind.verify.VerifyFragment

//Observes the comment count of a CommentDialogFragment or the verify data of a RegistryCellphoneFragment
class CommentOrVerifyObserver: Observer<Any?> {
    /**
     * At most one of the two fragment fields is set, and _plus records which: 0 for the comment
     * dialog, 1 for the cellphone registry.
     */
    private var _CommitSucess : CommentDialogFragment? = null
    private var _VerifySucess : RegistryCellphoneFragment? = null
    private var _plus = 0
    constructor(fragment: CommentDialogFragment):super(){
        _plus = 0
        _CommitSucess = fragment
    }
    constructor(fragment: RegistryCellphoneFragment):super(){
        _plus = 1
        _VerifySucess = fragment
    }
    /**
     * Mode 0 expects an Int comment count and mode 1 a VerifyData or null. A value of another
     * type, or null in mode 0, makes the cast throw, and so does a null binding.
     */
    override fun onChanged(intent: Any?) {
        when(_plus){
            0 ->{
                val count = intent as Int
                val replysTextView = _CommitSucess?.binding!!.replyCommentCountTextView
                _CommitSucess?.apply {
                    // Counts above 99 are capped in the label: 150 shows "99+", while 42 shows
                    // "42".
                    replysTextView.text = if (count > 99) "99+" else "${count}"
                    // A positive count shows the title and the list and hides the no-comment text.
                    // Zero or a negative count does the reverse.
                    if(count>0){
                        binding!!.communityCommentCountTitleTextView.visibility = View.VISIBLE
                        binding!!.communityCommentCountTitleTextView.text = this.getString(R.string.community_comment_total_count_name,count)
                        binding!!.replyNoCommentTextView.visibility = View.GONE
                        binding!!.commentRecyclerView.visibility = View.VISIBLE
                    }else{
                        binding!!.communityCommentCountTitleTextView.visibility = View.GONE
                        binding!!.replyNoCommentTextView.visibility = View.VISIBLE
                        binding!!.commentRecyclerView.visibility = View.GONE
                    }
                }
            }
            1 ->{
                // A null VerifyData is ignored, so the screen stays as it is.
                val data = intent as VerifyData?
                data?.let {verifyData ->
                    val registryCellphoneBinding =  _VerifySucess?.binding!!
                    val countryCode = registryCellphoneBinding.cellphoneCountryCodeSpinner.selectedItem.toString()
                    // Every run of non-digits is removed from the typed account: "0912-345 678"
                    // becomes "0912345678".
                    val accountRegex = "\\D+".toRegex()
                    val accountDigitOnly: String =
                        accountRegex.replace(registryCellphoneBinding.registryCellphoneAccountEditText.text.toString(), "")
                    (_VerifySucess?.activity as? IHandleSmsBroadcast)?.let {
                        SmsVerifyUtil.registerSmsConsentReceiver(it)
                    }
                    (_VerifySucess?.activity as? AppCompatActivity)?.let { activity ->
                        val fragmentManager = _VerifySucess!!.parentFragmentManager
                        // Navigation happens only when the host is an AppCompatActivity. The
                        // registry fragment is then swapped for a VerifyFragment tagged
                        // "VerifyFragment", built from the code duration (passed twice), the
                        // resend interval, the selected country code and the digit-only account.
                        activity.changeFragment(
                            _VerifySucess as Fragment,
                            VerifyFragment.createFragment(
                                fragmentManager,
                                1,
                                verifyData.verifyCodeDuration,
                                verifyData.verifyCodeDuration,
                                verifyData.verifyCodeResendInterval,
                                countryCode,
                                accountDigitOnly,
                                null,
                                _VerifySucess!!.getString(com.privovio.almevia.R.string.visit_bind_registry_cellphone_title)
                            ),
                            "VerifyFragment"
                        )
                    }
                }
            }
        }
    }
}
