/*
 * Builds a suspend block that turns custom groups into Group rows, one per group in the same
 * order. A row is checked when its stock list contains the key or when it is the selected group.
 */
package n7

import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.view.addstock.AddStockViewModel
import com.privovio.cunstomgroup.view.addstock.data.Group
import kotlinx.coroutines.CoroutineScope

internal fun stockGroupList(
    stockKey: String,
    customGroupDataList: List<CustomGroupData>,
    model: AddStockViewModel
): suspend CoroutineScope.() -> List<Group> = block@{
    // A key of "-" yields no rows at all.
    if (stockKey == "-") return@block emptyList<Group>()
    val mutableList = mutableListOf<Group>()
    // This is null when selectedGroupPosition falls outside the list.
    val thatDocNo = customGroupDataList.getOrNull(model.selectedGroupPosition)?.docNo
    customGroupDataList.forEach { customGroupData ->
        var isChecked = customGroupData.stockList.firstOrNull {
            stockKey == it
        } != null
        val group = Group(
            docNo = customGroupData.docNo,
            docName = customGroupData.docName,
            isChecked = isChecked || (thatDocNo == customGroupData.docNo),
        )
        mutableList.add(group)
    }
    return@block mutableList
}
