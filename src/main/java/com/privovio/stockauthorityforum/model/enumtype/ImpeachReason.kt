/*
 * Fixed set of report reasons, each paired with its message text.
 */
package com.privovio.stockauthorityforum.model.enumtype

enum class ImpeachReason(val message: String) {
    GARBAGE_AD("垃圾廣告"),
    PERSONAL_ATTACK("人身攻擊"),
    FRAUD_GROUP("詐騙集團"),
    NOTHING_ABOUT_INVESTMENT("與投資無關")
}
