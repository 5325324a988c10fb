/*
 * Two shapes of one table: DtnoData holds only titles and rows, while DtnoWithError is parsed from
 * the same JSON along with the server's error detail.
 */
package com.privovio.backend2.base.model.response.dtno

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * A table: column titles and rows of strings.
 */
data class DtnoData(
    @SerializedName("Title") val title: List<String>?,
    @SerializedName("Data") val data: List<List<String>>?
)

/**
 * Title and Data are read beside the inherited detail field, so one parse yields both the table
 * and any server error.
 */
class DtnoWithError(
    @SerializedName("Title") val title: List<String>?,
    @SerializedName("Data") val data: List<List<String>>?
) : CMoneyError(), IWithError<DtnoData> {
    /**
     * Drops the error part and keeps the same title and data lists.
     */
    override fun toRealResponse() = DtnoData(title, data)
}
