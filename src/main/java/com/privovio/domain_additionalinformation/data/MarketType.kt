/*
 * Maps integer market codes to enum constants; the codes are not contiguous, with no 1 and a jump
 * from 9 to 21.
 */
package com.privovio.domain_additionalinformation.data

enum class MarketType(val type: Int) {
    UNKNOWN(0),
    TSE(2),
    OTC(3),
    TMX(4),
    OPT(5),
    EMERGING(6),
    TMXNIGHT(7),
    OPTNIGHT(8),
    UNUSESCOPE(9),
    TSEWARRANT(21),
    OTCWARRENT(31);

    companion object{
        @JvmStatic
        fun getType(value: Int): MarketType{
            // Any unmatched code, such as 1 or 10, returns UNKNOWN, whose own code is 0.
            values().forEach {
                if(it.type == value){
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
