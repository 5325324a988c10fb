/*
 * Maps integer flow-group codes 1 to 13 to enum constants, with UNKNOWN (-1) as the fallback.
 */
package com.privovio.domain_additionalinformation.data

enum class FlowGroup(val type: Int) {
    UNKNOWN(-1),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6),
    SEVEN(7),
    EIGHT(8),
    NINE(9),
    TEN(10),
    ELEVEN(11),
    TWELVE(12),
    THIRTEEN(13);

    companion object{
        @JvmStatic
        fun getGroup(value: Int): FlowGroup{
            // This is a linear scan over all constants: getGroup(14) and getGroup(0) both return
            // UNKNOWN.
            values().forEach {
                if(it.type == value){
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
