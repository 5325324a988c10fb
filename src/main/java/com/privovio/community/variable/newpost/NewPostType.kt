/*
 * Maps new-post kinds to integer codes and converts codes back to kinds.
 */
package com.privovio.community.variable.newpost

enum class NewPostType {
    NORMAL {
        override val value: Int
            get() = 1
    },
    ASK{
        override val value: Int
            get() = 2
    },
    ;
    abstract val value:Int

    companion object {

        fun getType(value:Int): NewPostType {
            // An unknown code such as 3 falls back to NORMAL instead of failing.
            return values().firstOrNull { it.value == value }?:NORMAL
        }
    }
}
