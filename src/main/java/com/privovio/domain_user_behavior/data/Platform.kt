/*
 * Maps integer platform codes to fixed platform singletons, keeping any unrecognized code inside
 * Other so that no code is lost.
 */
package com.privovio.domain_user_behavior.data

sealed class Platform(open val code: Int) {
    object IOS : Platform(1)
    object Android : Platform(2)
    object Web : Platform(3)
    object Pc : Platform(4)
    object Huawei : Platform(5)
    data class Other(override val code: Int) : Platform(code)

    companion object {
        /**
         * For example, valueOf(2) returns Android and valueOf(7) returns Other(7).
         */
        fun valueOf(code: Int): Platform {
            return when (code) {
                IOS.code -> IOS
                Android.code -> Android
                Web.code -> Web
                Pc.code -> Pc
                Huawei.code -> Huawei
                else -> Other(code)
            }
        }
    }
}
