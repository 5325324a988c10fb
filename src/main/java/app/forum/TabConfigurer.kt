/*
 * Labels each tab for a TabLayoutMediator with the string resource of the entry at the same index
 * in the fragment's tabs.
 */
package app.forum

import com.privovio.android_linenrufuture.view.forum.ForumFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabConfigurer(private val forumFragment: ForumFragment) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position must lie within tabs, or the index lookup throws.
        tab.text = forumFragment.getString(forumFragment.tabs[position].title)
    }
}
