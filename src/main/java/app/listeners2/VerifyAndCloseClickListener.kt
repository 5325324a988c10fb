/*
 * One click listener serves four screens and dispatches on the constructor-set kind. It picks an
 * image on the profile screen behind runIfAuthorized and hides the keyboard on the post detail
 * screen. It submits the typed code on the member verify screen and closes the keyboard for the
 * registry fragment's activity.
 */
package app.listeners2

import android.view.View
import com.privovio.android_linenrufuture.view.more.PersonalProfileActivity
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.page.postdetail.PostDetailActivity
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyActivity
import com.privovio.almevia.view.registery.RegistryCellphoneFragment

class VerifyAndCloseClickListener : View.OnClickListener {

    val target: Any
    // Set by the constructor used; selects the branch taken in onClick
    val kind: Int

    constructor(target: PersonalProfileActivity){
        this.kind=0
        this.target=target
    }

    constructor(target: PostDetailActivity){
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

    override fun onClick(view: View) {
        when(kind){
            0 ->{
                val activity = target as PersonalProfileActivity
                // pickImage runs only through runIfAuthorized, so whether it runs depends on that
                // check.
                activity.runIfAuthorized { activity.pickImage() }
            }
            1 ->{
                (target as PostDetailActivity).hideKeyBoard()
            }
            2 ->{
                val activity = target as MemberGalviLorVerifyActivity
                // The code is read at click time and passed as a String with no length check here,
                // so it can be empty.
                activity.viewModel.verify(activity.binding.verifyCodeEditText.text.toString())
            }
            else ->{
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when the tap arrives.
                AlmeViaCommandMethod.closeKeyBoard((target as RegistryCellphoneFragment).requireActivity())
            }
        }
    }
}
