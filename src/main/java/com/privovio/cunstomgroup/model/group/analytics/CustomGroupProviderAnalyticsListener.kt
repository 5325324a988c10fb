package com.privovio.cunstomgroup.model.group.analytics

/**
 * Each callback reports one custom-group operation, and a non-null throwable marks it as failed.
 * The other arguments are non-null except addCustomGroup's docNo, so they still describe the
 * attempted change. That docNo is nullable because it is the code returned by adding the group.
 * Both sort callbacks take the old and new orders as lists of codes, so the two orders can be
 * compared.
 */
interface CustomGroupProviderAnalyticsListener {
    /**
     * 新增自選股群組。
     * @param docNo 新增群組後回傳的群組代號
     * @param docName 新增的群組名稱
     * @param throwable 如果非空，代表錯誤
     */
    fun addCustomGroup(
        docNo: String?,
        docName: String,
        throwable: Throwable?
    )

    /**
     * 刪除自選股群組
     * @param docNo 刪除的群組代號
     * @param throwable 如果非空，代表錯誤
     */
    fun deleteCustomGroup(docNo: String, throwable: Throwable?)

    /**
     * 修改自選股群組名稱
     * @param docNo 要修改的群組代號
     * @param onDocName 舊名字
     * @param inputName 新名字
     * @param throwable 如果非空，代表錯誤
     */
    fun renameCustomGroup(
        docNo: String,
        onDocName: String,
        inputName: String,
        throwable: Throwable?
    )

    /**
     * 更改自選股群組順序
     * @param oldSortList 舊群組順序(依照群組代號)
     * @param newSortList 新群組順序(依照群組代號)
     * @param throwable 如果非空，代表錯誤
     */
    fun sortCustomGroup(
        oldSortList: List<String>,
        newSortList: List<String>,
        throwable: Throwable?
    )

    /**
     * 新增商品到群組
     * @param docNo 要修改的群組代號
     * @param commKey 新增的商品代號
     * @param throwable 如果非空，代表錯誤
     */
    fun addStockInGroup(
        docNo: String,
        commKey: String,
        throwable: Throwable?
    )

    /**
     * 新增多個商品到群組
     * @param docNo 要修改的群組代號
     * @param commKeyList 新增的商品代號清單
     * @param throwable 如果非空，代表錯誤
     */
    fun addStockListInGroup(
        docNo: String,
        commKeyList: List<String>,
        throwable: Throwable?
    )

    /**
     * 刪除群組中的商品
     * @param docNo 要修改的群組代號
     * @param commKey 刪除的商品代號
     * @param throwable 如果非空，代表錯誤
     */
    fun deleteStockInGroup(
        docNo: String,
        commKey: String,
        throwable: Throwable?
    )

    /**
     * 刪除群組中的多個商品
     * @param docNo 要修改的群組代號
     * @param commKeyList 刪除的商品代號清單
     * @param throwable 如果非空，代表錯誤
     */
    fun deleteStockListInGroup(
        docNo: String,
        commKeyList: List<String>,
        throwable: Throwable?
    )

    /**
     * 更改群組中的商品順序
     * @param docNo 要修改的群組代號
     * @param oldSortList 舊商品順序
     * @param newSortList 新商品順序
     * @param throwable 如果非空，代表錯誤
     */
    fun sortStockInGroup(
        docNo: String,
        oldSortList: List<String>,
        newSortList: List<String>,
        throwable: Throwable?
    )

    /**
     * 將商品移到另一個群組
     * @param fromGroupDocNo 原本的群組代號
     * @param toGroupDocNo 移入的群組代號
     * @param commKey 移動的商品代號
     * @param throwable 如果非空，代表錯誤
     */
    fun transferStockToAnotherGroup(
        fromGroupDocNo: String,
        toGroupDocNo: String,
        commKey: String,
        throwable: Throwable?
    )

}
