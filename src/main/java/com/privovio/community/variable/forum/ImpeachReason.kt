/*
 * Fixed set of report reasons, each constant paired with its message string.
 */
package com.privovio.community.variable.forum

/**
 * 檢舉原因
 */
enum class ImpeachReason(
    /**
     * @property message 解釋
     */
    val message: String
) {
    garbage_ad(
        message = "垃圾廣告"
    ),
    personal_attack(
        message = "人身攻擊"
    ),
    fraud_group(
        message = "根本詐騙集團"
    ),
    NOTHING_ABOUT_INVESTMENT(
        message = "與投資無關"
    )
}
