/*
 * Holds one custom group as its number, name and list of stock keys, and converts three backend
 * response types into that shape. Each migrate overload copies the matching fields. It returns
 * null instead of a partial object when a required field is missing, so callers get either a
 * complete group or nothing.
 */
package com.privovio.cunstomgroup.model.group

import com.privovio.backend2.customgroup.service.api.getcustomgroupandlist.SingleGroupAndList
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist.SingleGroupWithOrderAndList
import com.privovio.backend2.customgroup2.service.api.data.CustomGroup

import kotlin.jvm.JvmStatic

/**
 * 族群資料
 * @param docNo 族群編號
 * @param docName 族群名稱
 * @param stockList 個股編號列表
 */
data class CustomGroupData(
    val docNo: String,
    val docName: String,
    val stockList: List<String>
) {
    companion object {
        /**
         * 將 [SingleGroupWithOrderAndList] 型別轉換成 [CustomGroupData]
         */
        @JvmStatic
        fun migrate(raw: SingleGroupWithOrderAndList): CustomGroupData? {
            // toString gives the String form of whatever docNo holds. A null docNo stays null and
            // rejects the whole group.
            val docNo = raw.docNo?.toString()
            val docName = raw.docName
            val stockList = raw.itemList

            // An empty itemList is still accepted; only a null docNo, name or list yields null.
            return if (docNo == null || docName == null || stockList == null) {
                null
            } else {
                CustomGroupData(
                    docNo = docNo,
                    docName = docName,
                    stockList = stockList
                )
            }
        }

        /**
         * 將 [SingleGroupAndList] 型別轉換成 [CustomGroupData]
         */
        fun migrate(raw: SingleGroupAndList): CustomGroupData? {
            val docNo = raw.docNo?.toString()
            val docName = raw.docName
            val stockList = raw.itemList

            return if (docNo == null || docName == null || stockList == null) {
                null
            } else {
                CustomGroupData(
                    docNo = docNo,
                    docName = docName,
                    stockList = stockList
                )
            }
        }

        /**
         * 將 [CustomGroup] 型別轉換成 [CustomGroupData]
         */
        fun migrate(raw: CustomGroup): CustomGroupData? {
            val docNo = raw.id
            val docName = raw.name
            val stockList = raw.stocks

            // The id is not checked here and is used as is for docNo. Only a null name or stock
            // list rejects the group.
            return if (docName == null || stockList == null) {
                null
            } else {
                CustomGroupData(
                    docNo = docNo,
                    docName = docName,
                    stockList = stockList
                )
            }
        }
    }
}
