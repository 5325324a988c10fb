/*
 * Maps integer platform codes to singleton platform objects and wraps any unknown code in Other.
 */
package com.privovio.domain_logdatarecorder.data.information

sealed class Platform(open val code: Int) {
    object IOS: Platform(1)
    object Android: Platform(2)
    object Web: Platform(3)
    object Pc: Platform(4)
    object Huawei: Platform(5)
    data class Other(override val code: Int): Platform(code)

    companion object {
        /**
         * Codes 1 to 5 return their singletons; any other code, e.g. 9, gives Other(9).
         */
        fun valueOf(code: Int) = when(code) {
            1 -> IOS
            2 -> Android
            3 -> Web
            4 -> Pc
            5 -> Huawei
            else -> Other(code)
        }
    }
}
