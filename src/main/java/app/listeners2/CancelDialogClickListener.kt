/*
 * One click listener serves five screens. Each constructor stores its screen with a kind code from
 * 0 to 4, and onClick casts the target back to that type and runs that screen's action. The
 * actions are going back on the profile activity, showing a progress dialog and then sending the
 * typed verification code, replacing any showing give-up confirmation with a new one, opening the
 * service policy page inside the registry screen, and submitting the code on the second
 * VerifyFragment. Both fields are val, so the kind and target pair set at construction cannot
 * drift apart, and every cast stays valid.
 */
package app.listeners2

import android.view.View
import androidx.appcompat.app.AlertDialog
import galvilor.ContinueVerifyDialogListener
import galvilor.ExitClickListener
import com.privovio.android_linenrufuture.view.more.PersonalProfileActivity
import com.privovio.community_white_list.view.ProgressDialog
import com.privovio.community_white_list.view.VerifyFragment
import com.privovio.almevia.R
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyActivity
import com.privovio.almevia.view.registery.RegistryCellphoneFragment
import com.privovio.almevia.view.web.WebFragment

class CancelDialogClickListener : View.OnClickListener {

    /**
     * Typed Any so one field can hold any of the five screen types. Each constructor assigns it,
     * so it is never unset.
     */
    val target: Any
    // Set by the constructor used; selects the branch taken in onClick
    val kind: Int

    constructor(target: PersonalProfileActivity){
        this.kind=0
        this.target=target
    }

    constructor(target: VerifyFragment){
        this.kind=1
        this.target=target
    }

    constructor(target: MemberGalviLorVerifyActivity){
        this.kind=2
        this.target=target
    }

    constructor(target: RegistryCellphoneFragment){
        this.kind=3
        this.target=target
    }

    /**
     * Fully qualified because a different VerifyFragment is imported above. Kind 4 reaches the
     * else branch in onClick.
     */
    constructor(target: com.privovio.almevia.view.visitbind.verify.VerifyFragment){
        this.kind=4
        this.target=target
    }

    override fun onClick(view: View) {
        when(kind){
            0 ->{
                (target as PersonalProfileActivity).onBackPressed()
            }
            1 ->{
                val verifyFragment = target as VerifyFragment
                // A disabled view makes the tap a no-op: no dialog is shown and no request is
                // sent.
                if (view.isEnabled) {
                    val tag = ProgressDialog.TAG
                    val fragment = verifyFragment.childFragmentManager.findFragmentByTag(tag)
                    // Show the progress dialog unless one is already showing
                    if (fragment != null && !fragment.isRemoving && fragment is ProgressDialog) {
                        // A ProgressDialog found under the tag with a null dialog gets a new
                        // instance shown under the same tag. One whose dialog is already showing
                        // adds nothing.
                        if (fragment.dialog != null) {
                            if (!fragment.dialog!!.isShowing) ProgressDialog.newInstance().show(verifyFragment.childFragmentManager, tag)
                        } else ProgressDialog.newInstance().show(verifyFragment.childFragmentManager, tag)
                    } else {
                        ProgressDialog.newInstance().show(verifyFragment.childFragmentManager, tag)
                    }

                    // A null cellPhoneNumber ends onClick through the elvis return, so no request
                    // is sent. The code is the edit text's current content as a String and can be
                    // empty.
                    verifyFragment.viewModel.sendVerifyCode(verifyFragment.cellPhoneNumber ?: return, verifyFragment.binding.verifyInputEditText.text.toString())
                }
            }
            2 ->{
                val activity=(target as MemberGalviLorVerifyActivity)
                // Dismissing the earlier dialog before the reference is overwritten keeps only one
                // confirmation on screen.
                if (activity.alertDialog != null && activity.alertDialog!!.isShowing) {
                    activity.alertDialog?.dismiss()
                }
                // show() returns the built dialog, and it is stored so the next tap can find and
                // dismiss it. Continuing uses a shared INSTANCE listener, and giving up uses an
                // ExitClickListener bound to this activity.
                activity.alertDialog = AlertDialog.Builder(activity)
                    .setTitle(R.string.almevia_give_up_verify_title)
                    .setMessage(R.string.almevia_give_up_verify_message)
                    .setPositiveButton(R.string.almevia_dialog_continue_verify, ContinueVerifyDialogListener.INSTANCE)
                    .setNegativeButton(R.string.almevia_dialog_give_up, ExitClickListener(activity))
                    .show()
            }
            3 ->{
                val fragment=(target as RegistryCellphoneFragment)
                // With no parentActivity the tap does nothing.
                fragment.parentActivity?.let {
                    val serviceProtocol =  fragment.getString(R.string.almevia_service_policy_url)
                    val title = fragment.getString(R.string.almevia_service_web_page_title)
                    // The policy URL and page title come from string resources at click time, and
                    // "WebFragment" is passed as the tag for the change.
                    it.changeFragment(fragment, WebFragment.newInstance(serviceProtocol, title), "WebFragment")
                }
            }
            else ->{
                (target as com.privovio.almevia.view.visitbind.verify.VerifyFragment).submitVerifyCode()
            }
        }
    }
}
