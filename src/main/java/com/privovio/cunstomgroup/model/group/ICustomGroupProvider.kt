package com.privovio.cunstomgroup.model.group

import com.privovio.cunstomgroup.model.group.analytics.CustomGroupProviderAnalyticsListener
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException

/**
 * Operations return the latest group list wrapped in Result, so errors come back as values.
 * getData is the exception: it declares that it throws CustomGroupApiErrorException instead.
 */
interface ICustomGroupProvider {
    /**
     * 是否與伺服器同步使用者自訂群組
     */
    fun isCacheValid(): Boolean

    /**
     * 資料是否有變更
     */
    @Deprecated(
        message = "replace to use getVersionCode and compare with new versionCode after any operator.",
        replaceWith = ReplaceWith("getVersionCode")
    )
    /**
     * Replaced by versionCode. Read it before an operation and compare it with the value
     * afterwards to detect a change.
     */
    fun hasDataChange(): Boolean

    /**
     * 目前data的版本碼
     */
    val versionCode:Int

    /**
     * 用來監聽群組行為
     */
    var analyticsListener: CustomGroupProviderAnalyticsListener?

    /**
     * 新增使用者自訂群組
     * @param docName 群組名稱
     * @return 最新群組列表
     */
    suspend fun addCustomGroup(docName: String): Result<List<CustomGroupData>>

    /**
     * 新增股票
     * @param docNo 新增至群組編號
     * @param commKey 股票編號
     * @return 最新群組列表
     */
    suspend fun addStockInGroup(docNo: String, commKey: String): Result<List<CustomGroupData>>

    /**
     * 一次新增多個股票
     * @param docNo 新增至群組編號
     * @param commKeyList 股票列表
     * @return 最新群組列表
     */
    suspend fun addStockListInGroup(
        docNo: String,
        commKeyList: List<String>
    ): Result<List<CustomGroupData>>

    /**
     * 刪除使用者自訂群組
     * @param docNo 要刪除的群組編號
     * @return 最新群組列表
     */
    suspend fun deleteCustomGroup(docNo: String): Result<List<CustomGroupData>>

    /**
     * 刪除群組裡面的股票
     * @param docNo 群組編號
     * @param commKey 股票編號
     * @return 最新群組列表
     */
    suspend fun deleteStockInGroup(docNo: String, commKey: String): Result<List<CustomGroupData>>

    /**
     * 從群組刪除多個股票
     * @param docNo 群組編號
     * @param commKeyList 股票編號列表
     * @return 最新群組列表
     */
    suspend fun deleteStockListInGroup(
        docNo: String,
        commKeyList: List<String>
    ): Result<List<CustomGroupData>>

    /**
     * 重新命名使用者自訂群組
     * @param docNo 群組id
     * @param newDocName 新的群組名稱
     * @return 最新群組列表
     */
    suspend fun renameCustomGroup(
        docNo: String,
        newDocName: String
    ): Result<List<CustomGroupData>>

    /**
     * 排序使用者自訂群組
     * @param docNoList 群組 id 列表
     * @return 排序後的群組列表
     */
    suspend fun sortCustomGroup(
        docNoList: List<String>
    ): Result<List<CustomGroupData>>

    /**
     * 排序股票
     * @param docNo 群組 id
     * @param stockList 個股編號列表
     * @return 最新群組列表
     */
    suspend fun sortStockInGroup(
        docNo: String,
        stockList: List<String>
    ): Result<List<CustomGroupData>>

    /**
     * 將股票從一個群組移到另一個群組
     * @param fromNo 來源群組編號
     * @param toNo 目標群組編號
     * @param commKey 股票編號
     * @return 最新群組列表
     */
    suspend fun transferStockToAnotherGroup(
        fromNo: String,
        toNo: String,
        commKey: String
    ): Result<List<CustomGroupData>>

    /**
     * 刪除目前快取
     */
    suspend fun clearData()

    /**
     * 取得群組資料
     */
    fun getCacheData(): List<CustomGroupData>

    /**
     * 從伺服器抓取所有使用者自訂股票群組
     * @return 最新群組列表
     */
    suspend fun fetchCustomGroupFromServer(): Result<List<CustomGroupData>>

    /**
     * 從伺服器取得所有使用者自訂股票群組
     * @return 最新群組列表
     */
    @Throws(CustomGroupApiErrorException::class)
    suspend fun getData(): List<CustomGroupData>

    /**
     * 跟伺服器同步快取
     */
    suspend fun refreshCacheFromServer(): Result<List<CustomGroupData>>
}
