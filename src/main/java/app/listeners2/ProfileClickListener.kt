package app.listeners2

import android.view.View
import com.privovio.android_linenrufuture.view.more.MoreFragment
import com.privovio.android_linenrufuture.view.more.PersonalProfileActivity

/**
 * The profile button of the More tab opens the personal profile.
 */
class ProfileClickListener(private val viewOwner: MoreFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        viewOwner.startActivity(PersonalProfileActivity.createIntent(viewOwner.requireContext()))
    }
}
