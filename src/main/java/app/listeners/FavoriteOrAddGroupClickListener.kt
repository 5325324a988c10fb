/*
 * Two click listeners pass taps on to the screens they hold. One sets an empty-favorite click
 * state on the favorites fragment's view model. Two logs an add-group event, has the edit adapter
 * add a group and then scrolls the group list to its last row.
 */
package app.listeners

import android.view.View
import com.privovio.android_linenrufuture.view.mediacontent.MediaMyFavoriteFragment
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState
import com.privovio.cunstomgroup.logevent.edit.EditCustomGroup
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.page.edit.EditCustomGroupGroupFragment

class FavoriteOrAddGroupClickListener
{
    object Listener {
        class One(val target:MediaMyFavoriteFragment) : View.OnClickListener {
            override fun onClick(v: View?) {
                target.viewModel.setOnMediaClickState(
                    MediaClickState.EmptyFavorite()
                )
            }
        }

        class Two(val target:EditCustomGroupGroupFragment) : View.OnClickListener {
            override fun onClick(v: View?) {
                CustomGroupLogger.onEvent(EditCustomGroup.clickAddGroup())
                // 加群組
                target.editGroupAdapter.onGroupAdd()
                // 移動位置
                target.binding.editGroupRecyclerView.apply {
                    // itemCount is read only after onGroupAdd has run, so the scroll goes to the
                    // last position of the list as it stands after the add. If the adapter then
                    // holds 4 items, the list scrolls to index 3.
                    scrollToPosition(target.editGroupAdapter.itemCount - 1)
                }
            }
        }
    }
}
