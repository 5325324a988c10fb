/*
 * Declares the server calls on custom groups as suspend functions whose outcome comes wrapped in
 * Result, so callers branch on success or failure instead of catching. Most calls take a
 * CustomGroupType and a whole CustomGroupData, while deleteCustomGroup needs only the group
 * number.
 */
package com.privovio.cunstomgroup.model.group

import com.privovio.backend2.customgroup.service.api.common.CustomGroupType
import com.privovio.cunstomgroup.model.group.vo.AddCustomGroup
import com.privovio.cunstomgroup.model.group.vo.AddStockInCustomGroup
import com.privovio.cunstomgroup.model.group.vo.DeleteCustomGroup
import com.privovio.cunstomgroup.model.group.vo.DeleteStockInCustomGroup
import com.privovio.cunstomgroup.model.group.vo.RenameCustomGroup
import com.privovio.cunstomgroup.model.group.vo.SortCustomGroup
import com.privovio.cunstomgroup.model.group.vo.SortStockInCustomGroup
import com.privovio.cunstomgroup.model.group.vo.TransferStockToAnotherCustomGroup

/**
 * The custom-group calls on the server. A group's stocks are always sent whole; failures come as
 * CustomGroupApiErrorException.
 */
interface ICustomGroupApi {
    suspend fun addCustomGroup(customGroupType: CustomGroupType, docName: String): Result<AddCustomGroup>

    suspend fun addStockInGroup(customGroupType: CustomGroupType, customGroupData: CustomGroupData): Result<AddStockInCustomGroup>

    suspend fun deleteCustomGroup(docNo: String): Result<DeleteCustomGroup>

    suspend fun deleteStockInGroup(customGroupType: CustomGroupType, customGroupData: CustomGroupData): Result<DeleteStockInCustomGroup>

    /**
     * Both fetch calls return the groups of one type as a list.
     */
    suspend fun fetchCustomGroupFromServer(customGroupType: CustomGroupType): Result<List<CustomGroupData>>

    suspend fun fetchCustomGroupRefreshCache(customGroupType: CustomGroupType): Result<List<CustomGroupData>>

    /**
     * The new name is passed apart from the group data, not inside it.
     */
    suspend fun renameCustomGroup(
        customGroupType: CustomGroupType,
        customGroupData: CustomGroupData,
        newDocName: String
    ): Result<RenameCustomGroup>

    /**
     * Takes the whole list of groups of that type rather than one group.
     */
    suspend fun sortCustomGroup(customGroupType: CustomGroupType, customGroupList: List<CustomGroupData>): Result<SortCustomGroup>

    suspend fun sortStockInGroup(customGroupType: CustomGroupType, customGroupData: CustomGroupData): Result<SortStockInCustomGroup>

    /**
     * Both groups are passed whole, and the answer carries isTaskSuccess together with fromGroup
     * and toGroup.
     */
    suspend fun transferStockToAnotherGroup(
        customGroupType: CustomGroupType,
        removedCustomGroupData: CustomGroupData,
        addedCustomGroupData: CustomGroupData
    ): Result<TransferStockToAnotherCustomGroup>
}
