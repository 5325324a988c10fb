/*
 * Turns a list of CustomGroupData into Group rows for groupList, each row checked when that
 * group's stockList contains id. setGroup rebuilds initGroupList and publishes groupList, and
 * updateGroup later swaps single rows in groupList while leaving initGroupList untouched.
 * updateGroup only has rows to replace once setGroup has published a list.
 */
package com.privovio.cunstomgroup.view.addstock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.view.addstock.data.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AddStockViewModel(
    private val id: String,
    private val selectedGroupPosition: Int
) : ViewModel() {

    companion object {
        /**
         * When id equals this marker, no stock is being checked, and the row at the selected
         * position gets a name suffix.
         */
        const val DEFAULT_STRING = "-"
    }

    private val mutableGroupList = MutableLiveData<List<Group>>()
    private val updateMutex = Mutex()
    val groupList: LiveData<List<Group>> = mutableGroupList

    /**
     * Snapshot from the last setGroup, with plain names and no suffix; it is never changed by
     * updateGroup.
     */
    private val initGroups = ArrayList<Group>()
    val initGroupList: List<Group> = initGroups

    fun setGroup(customGroupDataList: List<CustomGroupData>) {
        viewModelScope.launch {
            initGroups.clear()
            initGroups.addAll(customGroupDataList.map {
                Group(it.docNo, it.docName, it.stockList.contains(id))
            })
            // The mapping runs off the main thread, and the result is assigned back on
            // viewModelScope's dispatcher.
            mutableGroupList.value = withContext(Dispatchers.Default) {
                customGroupDataList.mapIndexed { index, customGroupData ->
                    Group(
                        customGroupData.docNo,
                        if (id == DEFAULT_STRING) {
                            // selectedGroupPosition counts from 1, so a position of 2 marks index
                            // 1, and 0 marks no row.
                            if (index != selectedGroupPosition - 1) {
                                customGroupData.docName
                            } else {
                                "${customGroupData.docName} (選取此群組)"
                            }
                        } else {
                            customGroupData.docName
                        },
                        customGroupData.stockList.contains(id)
                    )
                }
            }
        }
    }

    fun updateGroup(newGroup: Group) {
        viewModelScope.launch {
            // The mutex makes each update read the list written by the previous one, so no row
            // change is lost.
            updateMutex.withLock {
            mutableGroupList.value = withContext(Dispatchers.IO) {
                ArrayList<Group>().apply {
                    // If setGroup has not yet published a list, this produces an empty list.
                    mutableGroupList.value?.forEach { group ->
                        add(if (group.id == newGroup.id) newGroup else group)
                    }
                }
            }
            }
        }
    }
}
