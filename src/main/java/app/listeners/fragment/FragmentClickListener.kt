/*
 * Routes a click to one of four actions, chosen by the constructor used: closing the label stock
 * search, hiding the keyboard on the input activity, starting the storage photo request for a new
 * post, or handing the click to a player control view. Each constructor sets exactly one nullable
 * field, and onClick tests the fields in a fixed order, with the player as the fallback.
 */
package app.listeners.fragment

import android.view.View
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.page.labelstock.LabelStockSearchFragment
import com.privovio.almevia.view.bind.cellphone.input.MemberGalviLorInputActivity
import com.privovio.stockauthorityforum.model.manager.StorageManager
import com.privovio.stockauthorityforum.view.forum.newpost.NewPostActivity
import com.privovio.tools_android.extension.hideKeyBoard as hideActivityKeyBoard
import com.google.android.exoplayer2.ui.StyledPlayerControlView

class FragmentClickListener : View.OnClickListener {
    private var labelStockSearchFragment: LabelStockSearchFragment? = null
    private var memberGalviLorInputActivity: MemberGalviLorInputActivity? = null
    private var newPostActivity: NewPostActivity? = null
    private var styledPlayerControlView:StyledPlayerControlView? = null

    constructor(fragment: LabelStockSearchFragment) {
        labelStockSearchFragment = fragment
    }

    constructor(activity: MemberGalviLorInputActivity) {
        memberGalviLorInputActivity = activity
    }

    constructor(activity: NewPostActivity) {
        newPostActivity = activity
    }

    constructor(bar:StyledPlayerControlView){
        this.styledPlayerControlView = bar
    }

    override fun onClick(view: View) {
        // Only the target passed to the constructor is set
        when {
            labelStockSearchFragment != null -> closeLabelSearch()
            memberGalviLorInputActivity != null -> startRegister()
            newPostActivity != null -> addPhoto()
            else -> exoPlay(view)
        }
    }

    private fun closeLabelSearch() {
        // The keyboard is hidden for the search edit text only when the fragment has an activity;
        // the !! cannot fail because the safe call has already passed.
        labelStockSearchFragment?.activity?.hideKeyBoard(labelStockSearchFragment!!.binding.labelStockSearchEditText)
        // The search is closed even when hiding the keyboard was skipped.
        labelStockSearchFragment?.newPostViewModel?.closeLabelStockSearch()
    }

    private fun startRegister() {
        memberGalviLorInputActivity?.hideActivityKeyBoard()
    }

    private fun addPhoto() {
        newPostActivity?.run {
            StorageManager.instance.startGetStoragePhoto(this)
        }
    }

    private fun exoPlay(view:View){
        // Passes both the stored control view and the clicked view to the player class's static
        // call.
        StyledPlayerControlView.a(styledPlayerControlView, view)
    }
}
