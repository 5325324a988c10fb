/*
 * Pairs each numeric verification error code with a fixed message. The lookup always returns an
 * entry, even for codes it does not know.
 */
package com.privovio.community_white_list.model

enum class VerifyError(val errorCode: Int, val message: String) {
    PARAM_ERROR(9001, "參數錯誤"),
    IDENTITY_ERROR(101, "身份識別有誤"),
    SERVICE_ERROR(-1, "服務尚未初始化"),
    VERIFY_ERROR(2, "驗證碼有誤"),
    ALREADY_BIND(3,"手機號碼已綁定"),
    MEMBER_ERROR(4, "無法取得會員資料"),
    UPDATE_ERROR(5, "更新手機資料出錯");

    companion object {
        /**
         * Scans the entries in declaration order and returns the first match. An unknown code such
         * as 7 falls back to PARAM_ERROR, which is also the result for code 9001, so callers
         * cannot tell the two apart.
         */
        fun getErrorByCode(value: Int): VerifyError {
            values().forEach { error ->
                if (error.errorCode == value) {
                    return error
                }
            }
            return PARAM_ERROR
        }
    }
}
