/*
 * Models market categories as numeric codes, each carrying a list of numeric sub-type codes. Each
 * market subclass defaults that list to every sub-type its nested sealed class declares, and a
 * caller may pass a narrower list instead. The companion's values() and fromInt map a market
 * number back to an instance, always with the full default list. A sub-type code is only
 * meaningful together with its market, because several codes repeat across markets.
 */
package com.privovio.cunstomgroup.model.setting

/**
 * value is the market code that fromInt matches on. types is open so each subclass can narrow its
 * element type; List is covariant, so a List<TseSubType> is accepted where List<SubType> is
 * expected.
 */
sealed class MarketType(val value: Int, open val types: List<SubType>) {
    /**
     * fromInt(-1) returns this object, not null, so -1 is a real lookup result.
     */
    object Unknown : MarketType(-1, emptyList())
    /**
     * As a data class, equality compares the types list by content, so Tse() == Tse().
     * Tse(listOf(TseSubType.Stock)) still has value 2 but carries only code 90.
     */
    data class Tse(override val types: List<TseSubType> = TseSubType.values()) :MarketType(2, types){
        sealed class TseSubType(override val value: Int) : SubType {
            object DomesticAndForeignIndexStockEtf: TseSubType(160)//國內外指數股票型ETF
            object AddOnIndexStockEtf: TseSubType(195)//附認股權指數股票型ETF
            object LeveragedIndexStockEtf: TseSubType(196)//槓桿式指數股票型ETF
            object InverseIndexStockEtf: TseSubType(198)//反向指數股票型ETF
            object FuturesIndexStockEtf: TseSubType(200)//期貨指數股票型ETF
            object BondIndexStockEtf: TseSubType(206)//債券指數股票型ETF
            object AddOnBondIndexEtf: TseSubType(207)//附認股權債券指數型ETF
            object Stock: TseSubType(90)//一般股票及具股票性質之受益證券
            object DepositoryReceipt: TseSubType(158)//存託憑證(臺灣存託憑證)

            companion object {
                /**
                 * The default list comes only from this hand-written list, not from the sealed
                 * hierarchy, so a new object left out here is missing from Tse() and from
                 * fromInt(2).
                 */
                fun values() = listOf(
                    DomesticAndForeignIndexStockEtf,
                    AddOnIndexStockEtf,
                    LeveragedIndexStockEtf,
                    InverseIndexStockEtf,
                    FuturesIndexStockEtf,
                    BondIndexStockEtf,
                    AddOnBondIndexEtf,
                    Stock,
                    DepositoryReceipt,
                )
            }
        }
    }
    /**
     * Codes 160, 206, 90 and 158 repeat Tse's, but these are separate plain objects compared by
     * identity, so OtcSubType.Stock != TseSubType.Stock even though both have value 90.
     */
    data class Otc(override val types: List<OtcSubType> = OtcSubType.values()) : MarketType(3, types) {
        sealed class OtcSubType(override val value: Int) : SubType {
            object DomesticAndForeignIndexStockEtf: OtcSubType(160)//國內外指數股票型ETF
            object BondIndexStockEtf: OtcSubType(206)//債券指數股票型ETF
            object Stock: OtcSubType(90)//一般股票及具股票性質之受益證券
            object DepositoryReceipt: OtcSubType(158)//存託憑證(臺灣存託憑證)

            companion object {
                fun values() = listOf(
                    DomesticAndForeignIndexStockEtf,
                    BondIndexStockEtf,
                    Stock,
                    DepositoryReceipt,
                )
            }
        }
    }
    /**
     * With its single sub-type, Emerging() always carries a one-element list.
     */
    data class Emerging(override val types: List<EmergingSubType> = EmergingSubType.values()) : MarketType(6, types) {
        sealed class EmergingSubType(override val value: Int) : SubType {
            object Stock: EmergingSubType(90)//一般股票及具股票性質之受益證券

            companion object {
                fun values() = listOf(
                    Stock
                )
            }
        }
    }
    data class UsaStock(override val types: List<UsaStockSubType> = UsaStockSubType.values()) : MarketType(40, types) {
        sealed class UsaStockSubType(override val value: Int) : SubType {
            object CommonStock: UsaStockSubType(1)//普通股
            object AmericanDepositaryReceipt: UsaStockSubType(2)//美國存託證券
            object OrdinarySharesWithWarrants: UsaStockSubType(7)//普通股份渟附加購股權
            object EquityWarrants: UsaStockSubType(3)//股票認股配股權證
            object SpecialShares: UsaStockSubType(4)//特別股
            object RealEstateInvestmentTrust: UsaStockSubType(5)//不動產投資信託
            object OwnersLimitedPartnershipShares: UsaStockSubType(6)//所有者有限合股
            object ClosedEndFund: UsaStockSubType(8)//封閉型基金
            object StockOption: UsaStockSubType(9)//股票選擇權
            object NewYorkRegisteredShares: UsaStockSubType(10)//紐約股票註冊記帳
            object TrackingStock: UsaStockSubType(11)//追蹤股票
            object LimitedPartnershipShares: UsaStockSubType(12)//合股有限公司
            object RoyaltyTrust: UsaStockSubType(13)//轉讓信託
            object Etf: UsaStockSubType(14)//指數股票型基金

            companion object {
                /**
                 * Order follows this listing, not the codes: OrdinarySharesWithWarrants (7) comes
                 * third, before EquityWarrants (3).
                 */
                fun values() = listOf(
                    CommonStock,
                    AmericanDepositaryReceipt,
                    OrdinarySharesWithWarrants,
                    EquityWarrants,
                    SpecialShares,
                    RealEstateInvestmentTrust,
                    OwnersLimitedPartnershipShares,
                    ClosedEndFund,
                    StockOption,
                    NewYorkRegisteredShares,
                    TrackingStock,
                    LimitedPartnershipShares,
                    RoyaltyTrust,
                    Etf
                )
            }
        }
    }
    data class InternationalIndex(override val types: List<InternationalIndexSubType> = InternationalIndexSubType.values()) : MarketType(70, types){
        /**
         * Taiwan's 158 equals DepositoryReceipt's 158 in Tse and Otc, so a code alone cannot
         * identify a sub-type without its market.
         */
        sealed class InternationalIndexSubType(override val value: Int) : SubType{
            object UnitedState: InternationalIndexSubType(840)//美國
            object France: InternationalIndexSubType(250)//法國
            object UnitedKingdom: InternationalIndexSubType(826)//英國
            object Germany: InternationalIndexSubType(276)//德國
            object Hongkong: InternationalIndexSubType(344)//香港
            object SouthKorea: InternationalIndexSubType(410)//韓國
            object Japan: InternationalIndexSubType(392)//日本
            object Russia: InternationalIndexSubType(643)//俄羅斯
            object China: InternationalIndexSubType(156)//中國
            object Taiwan: InternationalIndexSubType(158)//台灣

            companion object{
                fun values() = listOf(
                    UnitedState,
                    France,
                    UnitedKingdom,
                    Germany,
                    Hongkong,
                    SouthKorea,
                    Japan,
                    Russia,
                    China,
                    Taiwan
                )
            }
        }
    }

    /**
     * value is the only member shared by all sub-types, so code holding a plain SubType can read
     * the number but cannot tell which market it belongs to.
     */
    interface SubType{
        val value: Int
    }
    companion object{
        /**
         * Each call builds a new list with fresh default instances. The market codes -1, 2, 3, 6,
         * 40 and 70 are distinct, so at most one entry matches any number.
         */
        fun values() = listOf(
            Unknown,
            Tse(),
            Otc(),
            Emerging(),
            UsaStock(),
            InternationalIndex()
        )
        /**
         * Scans values() in order and returns the first match. For example, fromInt(3) gives Otc()
         * with all four sub-types, and fromInt(5) gives null. A narrowed types list cannot be
         * recovered from the number.
         */
        fun fromInt(value: Int): MarketType? {
            for (e in values()) {
                if (e.value == value) {
                    return e
                }
            }
            return null
        }
    }
}
