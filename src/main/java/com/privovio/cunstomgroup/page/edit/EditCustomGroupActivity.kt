/*
 * Hosts the two-tab editor for custom groups: one tab edits the stocks inside a group, the other
 * edits the groups themselves. Callers build the launch intent with createIntent, and onCreate
 * reads it back in initArgument. The style from that intent then colours the toolbar and tabs in
 * initView. Each tab carries an EditCustomGroupFragmentType tag, and TabSelectedListener routes
 * selections to showFragmentForType, which adds a tab's fragment the first time and later hides
 * and shows existing ones by tag. The activity also acts as the ITransferEntry for transfer
 * dialogs, passing calls to the shared view model, and on back returns RESULT_OK only if that
 * model reports changes.
 */
package com.privovio.cunstomgroup.page.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.databinding.ActivityEditCustomGroupBinding
import com.privovio.cunstomgroup.ext.closeKeyBoard
import com.privovio.cunstomgroup.logevent.edit.EditCustomGroup
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.page.transterdialog.ITransferEntry
import com.privovio.cunstomgroup.page.transterdialog.TransferEntryDialogFragment
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditCustomGroupActivity : AppCompatActivity(), ITransferEntry {

    companion object {

        /**
         * @param position            欲開啟時顯示的Group
         * @param editViewStyle    調整Edit Toolbar TabLayout
         * @param iTransfer    轉換分組畫面
         * @param iSearchStock 跳轉到新增股票頁內, 要自己自訂畫面並實作Parcelable
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            position: Int,
            editViewStyle: EditCustomGroupViewStyle,
            iTransfer: ITransferStock,
            iSearchStock: ISearchStock
        ): Intent {
            // Every other overload ends up here, so an intent from createIntent always carries all
            // four extras; initArgument throws if the search or transfer extra is missing.
            return Intent(context, EditCustomGroupActivity::class.java).apply {
                putExtra(ARGUMENT_POSITION, position)
                putExtra(ARGUMENT_KEY_GO_TO_SEARCH_STOCK, iSearchStock)
                putExtra(ARGUMENT_KEY_CUSTOM_GROUP_EDIT_VIEW_STYLE, editViewStyle)
                putExtra(ARGUMENT_KEY_I_CAN_TRANSFER, iTransfer)
            }
        }

        /**
         * @param position            欲開啟時顯示的Group
         * @param iSearchStock 跳轉到新增股票頁內, 要自己自訂畫面並實作Parcelable
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            position: Int,
            iSearchStock: ISearchStock
        ): Intent {
            // Uses a default style and the transfer dialog's Factory, and keeps the position the
            // caller gave.
            return createIntent(
                context = context,
                position = position,
                editViewStyle = EditCustomGroupViewStyle(),
                iTransfer = TransferEntryDialogFragment.Factory(),
                iSearchStock = iSearchStock
            )
        }

        /**
         * @param position            欲開啟時顯示的Group
         * @param editViewStyle 調整畫面顏色
         * @param iSearchStock 跳轉到新增股票頁內, 要自己自訂畫面並實作Parcelable
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            position: Int,
            editViewStyle: EditCustomGroupViewStyle,
            iSearchStock: ISearchStock
        ): Intent {
            return createIntent(
                context = context,
                position = position,
                editViewStyle = editViewStyle,
                iTransfer = TransferEntryDialogFragment.Factory(),
                iSearchStock = iSearchStock
            )
        }

        /**
         * @param iSearchStock 跳轉到新增股票頁內, 要自己自訂畫面並實作Parcelable
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            iSearchStock: ISearchStock
        ): Intent {
            // Passes position -1, the same value initArgument falls back to when the extra is
            // absent, and uses defaults for every optional argument.
            return createIntent(
                context = context,
                position = -1,
                editViewStyle = EditCustomGroupViewStyle(),
                iTransfer = TransferEntryDialogFragment.Factory(),
                iSearchStock = iSearchStock
            )
        }

        const val ARGUMENT_POSITION = "arg_position"
        const val ARGUMENT_KEY_GO_TO_SEARCH_STOCK = "arg_go_to_search_stock"
        const val ARGUMENT_KEY_CUSTOM_GROUP_EDIT_VIEW_STYLE = "arg_edit_view_style"
        /**
         * This key is private, so outside callers cannot set the transfer extra themselves and
         * must go through createIntent to supply it.
         */
        private const val ARGUMENT_KEY_I_CAN_TRANSFER = "arg_i_can_transfer"
    }

    /**
     * The view model is provided by Koin; it holds the group data returned to transfer dialogs and
     * the change flag checked on back.
     */
    private val viewModel by viewModel<EditCustomGroupViewModel>()

    /**
     * The group position is read from the intent and passed unchanged into the stock list
     * fragment's argument; it is -1 when none was given.
     */
    private var position = -1

    private lateinit var binding: ActivityEditCustomGroupBinding

    /**
     * These fields are assigned only in initArgument, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var iSearchStock: ISearchStock

    /**
     * When the intent carries no style, a default one is used, so initView can always read it.
     */
    private lateinit var editCustomGroupViewStyle: EditCustomGroupViewStyle

    private lateinit var iTransferStock: ITransferStock

    /**
     * 首次顯示分頁時不送出點擊事件
     */
    private var skipLogOnce = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditCustomGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.editCustomGroupToolbar)
        CustomGroupLogger.onEvent(EditCustomGroup.pageIn())

        // initArgument must run before initView, because initView reads editCustomGroupViewStyle,
        // which is lateinit and assigned only in initArgument.
        initArgument()
        initView()

        viewModel.apply {
            fetchKeyNameMap()
            refreshUIFromCache()
        }

        // Tabs are tagged by index so onTabSelected can recover their fragment type. This depends
        // on initView adding the stock tab first and the group tab second, matching getType(0) and
        // getType(1).
        val size = binding.editCustomGroupTabLayout.tabCount
        if (size > 0) {
            for (i in 0 until size) {
                binding.editCustomGroupTabLayout.getTabAt(i)?.tag =
                    EditCustomGroupFragmentType.getType(i)
            }
        }

        // The listener is attached only after the tabs exist, so TabLayout's automatic selection
        // of the first added tab never reaches it; the call below shows the first fragment
        // instead.
        binding.editCustomGroupTabLayout.addOnTabSelectedListener(TabSelectedListener())
        val newFragmentType = EditCustomGroupFragmentType.getType(0) ?: return
        // This first call uses skipLogOnce, so opening the page logs only pageIn and no tab click.
        // The other tab's type is passed so a page restored after recreation is hidden. On a first
        // launch no fragment has that tag, so nothing is hidden.
        showFragmentForType(newFragmentType, EditCustomGroupFragmentType.getType(1))
    }

    private fun initView() {
        supportActionBar?.apply {
            // The back arrow is tinted with the style's backButtonImageColor before it becomes the
            // up indicator; if the drawable cannot be loaded, the default indicator stays.
            ContextCompat.getDrawable(this@EditCustomGroupActivity, R.drawable.ic_back)?.apply {
                setTint(
                    ContextCompat.getColor(
                        this@EditCustomGroupActivity,
                        editCustomGroupViewStyle.backButtonImageColor
                    )
                )
                setHomeAsUpIndicator(this)
            }
            setDisplayHomeAsUpEnabled(true)
        }

        // The activity title is cleared so the toolbar shows no title text.
        title = ""

        val tabTitle =
            listOf(
                getString(R.string.custom_group_kit_edit_page_edit_stocks),
                getString(R.string.custom_group_kit_edit_page_edit_stock_groups)
            )
        for (title in tabTitle) {
            val newTab = binding.editCustomGroupTabLayout.newTab()
            newTab.text = title
            binding.editCustomGroupTabLayout.addTab(newTab)
        }

        binding.editCustomGroupTabLayout.apply {
            // The unselected colour goes first and the selected colour second, the order
            // setTabTextColors expects.
            setTabTextColors(
                ContextCompat.getColor(
                    this@EditCustomGroupActivity,
                    editCustomGroupViewStyle.editToolbarTabLayoutStyle.unselectedTabTextColor
                ),
                ContextCompat.getColor(
                    this@EditCustomGroupActivity,
                    editCustomGroupViewStyle.editToolbarTabLayoutStyle.selectedTabTexColor
                )
            )
            setTabRippleColorResource(
                editCustomGroupViewStyle.editToolbarTabLayoutStyle.tabRippleColor
            )
            setSelectedTabIndicatorColor(ContextCompat.getColor(
                this@EditCustomGroupActivity,
                editCustomGroupViewStyle.editToolbarTabLayoutStyle.tabIndicatorColor
            ))
        }
    }

    private fun initArgument() {
        // The search and transfer objects are required and throw IllegalArgumentException when
        // absent, which stops onCreate; only the style has a fallback.
        intent?.apply {
            position = getIntExtra(ARGUMENT_POSITION, -1)
            iSearchStock = getParcelableExtra(ARGUMENT_KEY_GO_TO_SEARCH_STOCK)
                ?: throw java.lang.IllegalArgumentException("No ISearch Stock Implement Object")
            iTransferStock = getParcelableExtra(ARGUMENT_KEY_I_CAN_TRANSFER)
                ?: throw java.lang.IllegalArgumentException("No ITransferStock Implement Object")
            editCustomGroupViewStyle =
                getParcelableExtra(ARGUMENT_KEY_CUSTOM_GROUP_EDIT_VIEW_STYLE)
                    ?: EditCustomGroupViewStyle()
        }
    }

    /**
     * The transfer dialog calls this to list groups; it returns an empty list while the view
     * model's groupData holds no value yet.
     */
    override fun getCustomGroupData(): List<CustomGroupData> {
        return viewModel.groupData.value ?: emptyList()
    }

    override fun transferEntryToAnotherGroup(
        commKey: String,
        targetDocNo: String,
        fromDocNo: String
    ) {
        // The view model takes the source group first, then the target, then the entry key, which
        // differs from this callback's parameter order.
        viewModel.transferStockToAnotherGroup(fromDocNo, targetDocNo, commKey)
    }

    override fun onBackPressed() {
        // RESULT_OK is set only when the view model reports a change; otherwise the activity
        // finishes with the default RESULT_CANCELED.
        if (viewModel.hasDataChange()) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar back arrow takes the same path as the system back key, so the result code is
        // set the same way.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * If a fragment with newFragmentType's tag already exists, it is shown and the one for
     * currentFragmentType is hidden; otherwise a new fragment is built from the matching argument
     * and added to the container under that tag. Whichever branch runs first consumes skipLogOnce,
     * so only later calls log a tab click. For a null or other type, the transaction is begun but
     * never committed, so nothing changes.
     */
    fun showFragmentForType(
        newFragmentType: EditCustomGroupFragmentType?,
        currentFragmentType: EditCustomGroupFragmentType?
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        if (newFragmentType is EditCustomGroupStockList) {
            if (skipLogOnce) {
                skipLogOnce = false
            } else {
                CustomGroupLogger.onEvent(EditCustomGroup.clickEditStockList())
            }
            // The fragment manager keeps fragments across recreation, so this lookup reuses an
            // existing instance rather than adding a second one under the same tag.
            val targetFragmentFromFragment =
                supportFragmentManager.findFragmentByTag(newFragmentType.tag)
            if (targetFragmentFromFragment != null) {
                hideAndShowFragment(
                    transaction,
                    targetFragmentFromFragment,
                    currentFragmentType
                )
            } else {
                // The stock list fragment receives the group position and the search, transfer and
                // style objects from the intent.
                val targetFrag = newFragmentType.getFragment(
                    EditStockListArgument(
                        position,
                        iSearchStock,
                        iTransferStock,
                        editCustomGroupViewStyle
                    )
                )
                transaction.add(
                    R.id.edit_customGroup_fragment_container_frameLayout,
                    targetFrag,
                    newFragmentType.tag
                )
                transaction.commit()
            }
        } else if (newFragmentType is EditCustomGroupGroup) {
            if (skipLogOnce) {
                skipLogOnce = false
            } else {
                CustomGroupLogger.onEvent(EditCustomGroup.clickEditGroup())
            }
            val targetFragmentFromFragment =
                supportFragmentManager.findFragmentByTag(newFragmentType.tag)
            if (targetFragmentFromFragment != null) {
                hideAndShowFragment(
                    transaction,
                    targetFragmentFromFragment,
                    currentFragmentType
                )
            } else {
                // The group fragment needs only the style.
                val targetFrag =
                    newFragmentType.getFragment(
                        EditGroupArgument(
                            editViewStyle = editCustomGroupViewStyle
                        )
                    )
                transaction.add(
                    R.id.edit_customGroup_fragment_container_frameLayout,
                    targetFrag,
                    newFragmentType.tag
                )
                transaction.commit()
            }
        }
    }

    /**
     * Hides the fragment tagged for currentFragmentType and shows the target in a single committed
     * transaction; if no fragment is found for that tag, only the show is applied.
     */
    private fun hideAndShowFragment(
        transaction: FragmentTransaction,
        targetFragment: Fragment,
        currentFragmentType: EditCustomGroupFragmentType?
    ) {
        val previousFrag =
            supportFragmentManager.findFragmentByTag(currentFragmentType?.tag)
        if (previousFrag != null) {
            transaction.hide(previousFrag)
        }
        transaction.show(targetFragment)
        transaction.commit()
    }

    private inner class TabSelectedListener : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // Do Nothing
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            //  Do Nothing
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab == null) return
            closeKeyBoard(this@EditCustomGroupActivity)
            // A tab without an EditCustomGroupFragmentType tag is ignored.
            val targetFragmentType = tab.tag as? EditCustomGroupFragmentType? ?: return
            // With exactly two tabs, (position + 1) % 2 selects the other tab: selecting tab 1
            // gives getType(0), the stock list, as the fragment to hide, and selecting tab 0 gives
            // getType(1).
            val currentFragmentType = EditCustomGroupFragmentType.getType((tab.position + 1) % 2)
            showFragmentForType(targetFragmentType, currentFragmentType)
        }
    }
}
