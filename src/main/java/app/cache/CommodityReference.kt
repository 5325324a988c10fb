/*
 * Holds a commodity type name and a target, with value-based equality.
 */
package app.cache

data class CommodityReference(
    val commodityTypeName: String,
    val target: String
)
