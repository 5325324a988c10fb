/*
 * Completes a stock transfer between two custom groups. If the earlier add to the target group
 * failed, it returns at once with isAdd false and sends nothing. Otherwise it sends an update for
 * the source group built from that group's number, name and stock list. It then returns isAdd true
 * on success, or whatever dealTransferError makes of the update's exception.
 */
package customgroup

import com.privovio.backend2.customgroup2.service.api.data.CustomGroup
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.group.vo.TransferStockToAnotherCustomGroup

private suspend fun CustomGroupApi.transferStockLambda(
    addTaskSuccess: Boolean,
    fromGroup: CustomGroupData,
    toGroup: CustomGroupData,
    marketType: DocMarketType
): Result<TransferStockToAnotherCustomGroup> {
    //加入新群組失敗，不繼續刪除舊群組
    if (addTaskSuccess.not()) {
        // A failed add is still wrapped in Result.success, so callers must check isAdd rather than
        // the Result.
        return Result.success(
            TransferStockToAnotherCustomGroup(
                isAdd = addTaskSuccess,
                fromGroup = fromGroup,
                toGroup = toGroup
            )
        )
    }

    /**
     * 加入新群組成功，刪除舊群組
     */
    val updateRequest = CustomGroup(
        docNo = fromGroup.docNo,
        docName = fromGroup.docName,
        docMarketType = marketType,
        docList = fromGroup.stockList
    )
    val updateResult = customGroupWeb.updateCustomGroup(updateRequest = updateRequest)
    val exception = updateResult.exceptionOrNull()
    return if (exception == null) {
        Result.success(
            TransferStockToAnotherCustomGroup(
                isAdd = true,
                fromGroup = fromGroup,
                toGroup = toGroup
            )
        )
    } else {
        // Only a failed update reaches this branch.
        dealTransferError(error = exception)
    }
}
