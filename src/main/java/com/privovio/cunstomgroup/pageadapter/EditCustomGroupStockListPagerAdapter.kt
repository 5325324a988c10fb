/*
 * Shows one pager page per CustomGroupData and takes each page title from its docName. Pages are
 * built by position through EditCustomGroupSingleListPageFragment.newInstance. instantiateItem
 * stamps each page's arguments with the docNo and position it is showing. getItemPosition checks
 * those stamps against the current list, so a notifyDataSetChanged from onListChange rebuilds only
 * the pages whose group moved or was removed. The adapter changes the list it was given in place,
 * so the caller's list changes too.
 */
package com.privovio.cunstomgroup.pageadapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.page.edit.EditCustomGroupSingleListPageFragment
import com.privovio.cunstomgroup.page.edit.ITransferStock
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle

class EditCustomGroupStockListPagerAdapter(
    fm: FragmentManager,
    private val dataList : MutableList<CustomGroupData>,
    private val editViewStyle: EditCustomGroupViewStyle,
    private val iTransferStock : ITransferStock,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = dataList.size

    override fun getItem(position: Int): Fragment {
        return EditCustomGroupSingleListPageFragment.newInstance(position, editViewStyle, iTransferStock)
    }

    override fun getItemPosition(item: Any): Int {
        return if(item is Fragment) {
            // The fallbacks "" and -1 cover a page that was never stamped; it then finds no match
            // and is rebuilt.
            val docNo = item.arguments?.getString("pager_arg_doc_no","")
            val position = item.arguments?.getInt("pager_arg_position",-1)
            val index = dataList.indexOfFirst { it.docNo == docNo }
            // A page is kept only if its group is still at the same index. For example, if [A, B]
            // becomes [B], B's page is stamped 1 but B is now at 0, so the page gets POSITION_NONE
            // and is rebuilt.
            if(index!=-1 && position !=null && index==position){
                POSITION_UNCHANGED
            }else{
                POSITION_NONE
            }

        } else {
            POSITION_NONE
        }
    }

    override fun getPageTitle(position: Int): CharSequence = dataList[position].docName

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is stamped every time it is returned, including a reused one, so its stamp
        // always follows its latest position.
        val item = super.instantiateItem(container, position)
        // Remember which group and position the page was created for, so getItemPosition can detect changes
        (item as? Fragment)?.apply {
            arguments?.putString("pager_arg_doc_no",dataList[position].docNo)
            arguments?.putInt("pager_arg_position",position)
        }
        return item
    }

    /**
     * The list is replaced and the pager refreshed only when the size, a docName or a docNo
     * differs. Otherwise nothing happens, which avoids a needless rebuild.
     */
    fun onListChange(groupDataList: List<CustomGroupData>) {

        if(dataList.size != groupDataList.size) {
            dataList.clear()
            dataList.addAll(groupDataList)
            notifyDataSetChanged()
        } else {
            var same = true
            // The lists are compared pair by pair at equal indices, so a reorder with the same
            // names still counts as a change.
            for(index in groupDataList.indices) {
                val currentGroupData = dataList[index]
                val nextGroupData = groupDataList[index]
                if(currentGroupData.docName != nextGroupData.docName ||
                    currentGroupData.docNo != nextGroupData.docNo) {
                    same = false
                }
            }
            if(!same) {
                dataList.clear()
                dataList.addAll(groupDataList)
                notifyDataSetChanged()
            }
        }
    }

    companion object
}
