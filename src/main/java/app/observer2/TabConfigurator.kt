/*
 * Sets each tab's text and tag from the name and page-type entries at the tab's position in two
 * parallel lists.
 */
package app.observer2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 依位置設定分頁的標題與 tag；kind 0 用於指數/期貨頁，其他值用於媒體內容頁。
 */
class TabConfigurator(
    private val nameList: List<*>,
    private val pageTypeList: List<*>,
    private val kind: Int
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            0 -> {
                // Each list needs an entry for every tab position, and every name must be a
                // CharSequence, or the index lookup or the cast throws.
                tab.text = nameList[position] as CharSequence
                tab.tag = pageTypeList[position]
            }
            else -> {
                tab.text = nameList[position] as CharSequence
                tab.tag = pageTypeList[position]
            }
        }
    }
}
