/*
 * Gives each login or registration type an integer code. Two lookups read codes back into entries.
 */
package com.privovio.almevia.module.variable.loginlibraryenum

enum class LoginType(val value: Int) {
    DEFAULT(-1),
    AUTO(1),
    EMAIL(2),
    CELLPHONE(3),
    FACEBOOK_LOGIN(4),
    LOGOUT(5),
    FACEBOOK_REGISTER(6),
    AUTO_EMAIL(7),
    AUTO_FACEBOOK(8),
    AUTO_CELLPHONE(9),
    TO_REGISTER_CELLPHONE(10),
    TO_REGISTER_EMAIL(11),
    GUEST(12),
    AUTO_GUEST(13),
    GOOGLE_LOGIN(14),
    GOOGLE_REGISTER(15),
    AUTO_GOOGLE(16),
    ;

    companion object {
        /**
         * Maps a manual type's code to its auto variant. Register and login codes of one provider
         * share a result, so 6 (FACEBOOK_REGISTER) and 4 both give AUTO_FACEBOOK (8).
         */
        fun getAutoLoginType(value: Int): LoginType {
            return when (value) {
                EMAIL.value -> {
                    AUTO_EMAIL
                }
                CELLPHONE.value -> {
                    AUTO_CELLPHONE
                }
                FACEBOOK_REGISTER.value,
                FACEBOOK_LOGIN.value -> {
                    AUTO_FACEBOOK
                }
                GUEST.value -> {
                    AUTO_GUEST
                }
                GOOGLE_REGISTER.value,
                GOOGLE_LOGIN.value -> {
                    AUTO_GOOGLE
                }
                else -> {
                    AUTO
                }
            }
        }

        /**
         * Returns the entry with exactly this code. Codes with no entry, such as 0 or 17, give
         * DEFAULT (-1).
         */
        fun getLoginType(value: Int): LoginType {
            return values().find {
                it.value == value
            } ?: DEFAULT
        }
    }

}
