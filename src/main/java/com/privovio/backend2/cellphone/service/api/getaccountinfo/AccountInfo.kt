/*
 * Holds the member's account details twice. Gson fills AccountInfoWithError, which inherits
 * CMoneyError's error fields, and toRealResponse copies its seven fields into the plain
 * AccountInfo. Every field is nullable, so any key the server leaves out arrives as null.
 */
package com.privovio.backend2.cellphone.service.api.getaccountinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * The member's account: contact email, bound login account, Facebook and cellphone.
 */
data class AccountInfo(
    @SerializedName("ContactEmail") val contactEmail: String?,
    @SerializedName("HasBindingAccount") val hasBindingAccount: Boolean?,
    @SerializedName("HasUnverifiedContactEmail") val hasUnverifiedContactEmail: Boolean?,
    @SerializedName("FbMail") val fbMail: String?,
    @SerializedName("FbUrl") val fbUrl: String?,
    @SerializedName("Cellphone") val cellphone: String?,
    @SerializedName("RegisterTime") val registerTime: Long?
)

data class AccountInfoWithError(
    @SerializedName("ContactEmail") val contactEmail: String?,
    @SerializedName("HasBindingAccount") val hasBindingAccount: Boolean?,
    @SerializedName("HasUnverifiedContactEmail") val hasUnverifiedContactEmail: Boolean?,
    @SerializedName("FbMail") val fbMail: String?,
    @SerializedName("FbUrl") val fbUrl: String?,
    @SerializedName("Cellphone") val cellphone: String?,
    @SerializedName("RegisterTime") val registerTime: Long?
) : CMoneyError(), IWithError<AccountInfo> {
    /**
     * The arguments are positional, so they must follow AccountInfo's constructor order. Adding or
     * reordering a field means changing both classes and this call together, or values land in the
     * wrong field.
     */
    override fun toRealResponse() = AccountInfo(contactEmail, hasBindingAccount, hasUnverifiedContactEmail, fbMail, fbUrl, cellphone, registerTime)
}
