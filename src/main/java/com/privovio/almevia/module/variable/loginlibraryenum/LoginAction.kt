/*
 * Pairs each login action with an integer code, which fromInt turns back into the entry.
 */
package com.privovio.almevia.module.variable.loginlibraryenum

enum class LoginAction(val value: Int) {
    AUTO_LOGIN(1),
    DEFAULT(0),
    LOGOUT(2),
    TO_REGISTER_EMAIL(3),
    TO_REGISTER_CELLPHONE(4),
    FB_NORMAL_LOGIN(5),
    TO_LOGIN(6),
    ;

    companion object {
        /**
         * Returns the entry whose code equals value. Codes with no entry, such as 7 or -1, map to
         * DEFAULT (0).
         */
        fun fromInt(value: Int): LoginAction {
            values().forEach {
                if (value == it.value) {
                    return it
                }
            }
            return DEFAULT
        }
    }
}
