/*
 * Checks four value/name pairs in order with Kotlin's parameter null check, which throws on the
 * first null value and reports its paired name.
 */
package app.text3

import kotlin.jvm.internal.Intrinsics

object NullChecks {
    @JvmStatic
    fun checkNotNullPairs(value:String?,name:String?,value1:String?,name1:String?,value2:String?,name2:String?,value3:String?,name3:String?){
        Intrinsics.checkNotNullParameter(value, name)
        Intrinsics.checkNotNullParameter(value1, name1)
        Intrinsics.checkNotNullParameter(value2, name2)
        Intrinsics.checkNotNullParameter(value3, name3)
    }
}
