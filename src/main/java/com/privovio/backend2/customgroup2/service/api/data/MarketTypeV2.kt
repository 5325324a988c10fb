/*
 * Defines a closed catalogue of market categories, each identified by a pair: a numeric type and a
 * numeric subType. Each nested sealed class fixes one type through a constructor default. Its
 * singleton objects supply only the subType, so the pair is assembled when the object is
 * constructed. Each group's companion lists its members and looks one up by subType alone. The
 * outer companion merges the sixteen group lists, groups them by type and resolves a full pair.
 * Values such as 90, 150, 67, 69, 73, 83 and 158 repeat across groups, so only the pair identifies
 * a member.
 */
package com.privovio.backend2.customgroup2.service.api.data

/**
 * Base of all categories. Both properties are open, so each group overrides them with its own
 * constructor parameters. Those same values are passed up here, so reading type or subType through
 * a MarketTypeV2 reference returns the group's values.
 */
sealed class MarketTypeV2(
    open val type: Int,
    open val subType: Int
) {

    /**
     * Group with type 2. The type parameter has a default rather than being fixed, so a member
     * could pass another type, but every object below supplies only subType and keeps 2. The
     * subTypes here run from 90 to 302 with no two alike, which valueOf relies on to return a
     * single member.
     */
    sealed class Tse(
        override val type: Int = 2,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**股票*/
        object Stock : Tse(subType = 90)

        /**加權指數、類股指數*/
        object Index : Tse(subType = 150)

        /**報酬指數、產業指數、主題指數、投資型、策略指數*/
        object Special : Tse(subType = 151)

        /**存託憑證*/
        object DepositoryReceipt : Tse(subType = 158)

        /**ETF(國內及海外指數股票型基金,含期貨、債券 ETF)*/
        object DomesticAndForeignIndexStockEtf : Tse(subType = 160)

        /**TAIEX(公債)*/
        object GovernmentBonds : Tse(subType = 168)

        /**不動產投資信託*/
        object REITs : Tse(subType = 172)

        /**ETF(加掛指數股票型基金)*/
        object AddOnIndexStockEtf : Tse(subType = 195)

        /**ETF(國內上市槓桿型指數股票型基金)*/
        object LeveragedIndexStockEtf : Tse(subType = 196)

        /**ETF(國內上市反向型指數股票型基金)*/
        object InverseIndexStockEtf : Tse(subType = 198)

        /**ETF(期貨指數股票型基金)*/
        object FuturesIndexStockEtf : Tse(subType = 200)

        /**ETF(債券指數股票型基金)*/
        object BondIndexStockEtf : Tse(subType = 206)

        /**ETF(海外債券指數連結商品)*/
        object AddOnBondIndexEtf : Tse(subType = 207)

        /**ETN(國內成分證券ETN)*/
        object DomesticEtn : Tse(subType = 300)

        /**ETN(海外成分證券ETN)*/
        object ForeignEtn : Tse(subType = 301)

        /**ETN(槓桿反向成分證券ETN)*/
        object LeveragedAndInverseComponentsEtn : Tse(subType = 302)

        companion object {
            /**
             * Builds a new list on each call. Members must be added here by hand: an object
             * declared above but left out of this list is invisible to both valueOf and the outer
             * getAll.
             */
            fun getAll(): List<Tse> = listOf(
                Stock,
                Index,
                Special,
                DepositoryReceipt,
                DomesticAndForeignIndexStockEtf,
                GovernmentBonds,
                REITs,
                AddOnIndexStockEtf,
                LeveragedIndexStockEtf,
                InverseIndexStockEtf,
                FuturesIndexStockEtf,
                BondIndexStockEtf,
                AddOnBondIndexEtf,
                DomesticEtn,
                ForeignEtn,
                LeveragedAndInverseComponentsEtn,
            )

            /**
             * Searches only this group's list, so it ignores type. It returns the first member
             * with a matching subType, or null when none matches; for example, valueOf(91) is null
             * here because 91 belongs to TseInnovation.
             */
            fun valueOf(subType: Int): Tse? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 3. It shares subTypes 90, 150, 151, 160, 206 and 300 to 302 with Tse, so
     * Tse.Stock and Otc.Stock both have subType 90 and differ only in type, 2 against 3.
     */
    sealed class Otc(
        override val type: Int = 3,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**股票*/
        object Stock : Otc(subType = 90)

        /**加權指數、類股指數*/
        object Index : Otc(subType = 150)

        /**報酬指數、產業指數、投資型指數*/
        object Special : Otc(subType = 151)

        /**可轉換政府債券*/
        object ConvertibleGovernmentBonds : Otc(subType = 152)

        /**ETF(國內及海外指數股票型基金)*/
        object DomesticAndForeignIndexStockEtf : Otc(subType = 160)

        /**ETF(債券指數股票型基金)*/
        object BondIndexStockEtf : Otc(subType = 206)

        /**ETN(國內成分證券ETN)*/
        object DomesticEtn : Otc(subType = 300)

        /**ETN(海外成分證券ETN)*/
        object ForeignEtn : Otc(subType = 301)

        /**ETN(槓桿反向成分證券ETN)*/
        object LeveragedAndInverseComponentsEtn : Otc(subType = 302)

        companion object {
            fun getAll(): List<Otc> = listOf(
                Stock,
                Index,
                Special,
                ConvertibleGovernmentBonds,
                DomesticAndForeignIndexStockEtf,
                BondIndexStockEtf,
                DomesticEtn,
                ForeignEtn,
                LeveragedAndInverseComponentsEtn,
            )

            /**
             * Same lookup as Tse.valueOf, over this group's nine members. valueOf(152) gives
             * ConvertibleGovernmentBonds, which has no Tse counterpart.
             */
            fun valueOf(subType: Int): Otc? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 4. Its subTypes 67, 69, 73 and 83 are reused by Option, and 67, 69 and 73 by
     * both after-market groups, so a lookup by subType alone cannot tell a future from an option.
     */
    sealed class Future(
        override val type: Int = 4,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**商品期貨*/
        object Commodity : Future(subType = 67)

        /**匯率期貨*/
        object ExchangeRate : Future(subType = 69)

        /**股價指數期貨*/
        object StockPriceIndex : Future(subType = 73)

        /**股票期貨*/
        object Stock : Future(subType = 83)

        companion object {
            fun getAll(): List<Future> = listOf(
                Commodity,
                ExchangeRate,
                StockPriceIndex,
                Stock,
            )

            fun valueOf(subType: Int): Future? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 5. Members are declared and listed in a different order from Future. Because
     * subTypes inside the group are distinct, the order only changes where members sit in the
     * grouped map, not which one valueOf finds.
     */
    sealed class Option(
        override val type: Int = 5,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**股票選擇權*/
        object Stock : Option(subType = 83)

        /**匯率選擇權*/
        object ExchangeRate : Option(subType = 69)

        /**商品選擇權*/
        object Commodity : Option(subType = 67)

        /**股價指數選擇權*/
        object StockPriceIndex : Option(subType = 73)

        companion object {
            fun getAll(): List<Option> = listOf(
                Stock,
                ExchangeRate,
                Commodity,
                StockPriceIndex,
            )

            fun valueOf(subType: Int): Option? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 6. It holds only subTypes 90 and 150, the same values as Tse.Stock and
     * Tse.Index.
     */
    sealed class Emerging(
        override val type: Int = 6,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**股票*/
        object Stock : Emerging(subType = 90)

        /**加權指數、類股指數*/
        object Index : Emerging(subType = 150)

        companion object {
            fun getAll(): List<Emerging> = listOf(
                Stock,
                Index,
            )

            fun valueOf(subType: Int): Emerging? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 7, mirroring Future without a Stock member. So valueOf(83) returns null
     * here, while Future.valueOf(83) returns Future.Stock.
     */
    sealed class FutureAfterMarket(
        override val type: Int = 7,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**商品期貨*/
        object Commodity : FutureAfterMarket(subType = 67)

        /**匯率期貨*/
        object ExchangeRate : FutureAfterMarket(subType = 69)

        /**股價指數期貨*/
        object StockPriceIndex : FutureAfterMarket(subType = 73)

        companion object {
            /**
             * ExchangeRate is listed before Commodity, unlike the declaration order. This only
             * affects the iteration order of this list and of the type 7 entry in the outer map.
             */
            fun getAll(): List<FutureAfterMarket> = listOf(
                ExchangeRate,
                Commodity,
                StockPriceIndex,
            )

            fun valueOf(subType: Int): FutureAfterMarket? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 8, mirroring Option without a Stock member, so subType 83 has no match under
     * this type.
     */
    sealed class OptionAfterMarket(
        override val type: Int = 8,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**商品選擇權*/
        object Commodity : OptionAfterMarket(subType = 67)

        /**匯率選擇權*/
        object ExchangeRate : OptionAfterMarket(subType = 69)

        /**股價指數選擇權*/
        object StockPriceIndex : OptionAfterMarket(subType = 73)

        companion object {
            fun getAll(): List<OptionAfterMarket> = listOf(
                ExchangeRate,
                Commodity,
                StockPriceIndex,
            )

            fun valueOf(subType: Int): OptionAfterMarket? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 10. Its subTypes are the small values 1 to 3, which also appear in UsaStock
     * and PocketOverTheCounter under other types.
     */
    sealed class IndexCompilation(
        override val type: Int = 10,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**產業分類*/
        object CmIndustry : IndexCompilation(subType = 1)

        /**概念股*/
        object Concept : IndexCompilation(subType = 2)

        /**集團指標股*/
        object EnterpriseGroup : IndexCompilation(subType = 3)

        companion object {
            fun getAll(): List<IndexCompilation> = listOf(
                CmIndustry,
                Concept,
                EnterpriseGroup,
            )

            fun valueOf(subType: Int): IndexCompilation? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 11 and a single member; subType 91 appears in no other group.
     */
    sealed class TseInnovation(
        override val type: Int = 11,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**創新板*/
        object Innovative : TseInnovation(subType = 91)

        companion object {
            fun getAll(): List<TseInnovation> = listOf(
                Innovative,
            )

            fun valueOf(subType: Int): TseInnovation? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 12 and a single member with subType 92.
     */
    sealed class OtcStrategy(
        override val type: Int = 12,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**策略(上櫃)*/
        object Strategy : OtcStrategy(subType = 92)

        companion object {
            fun getAll(): List<OtcStrategy> = listOf(
                Strategy,
            )

            fun valueOf(subType: Int): OtcStrategy? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 21. Call and Put use 161 and 162, while OtcWarrant uses 163 and 164, so the
     * two warrant groups differ in subType as well as type.
     */
    sealed class TseWarrant(
        override val type: Int = 21,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**認購權證*/
        object Call : TseWarrant(subType = 161)

        /**認售權證*/
        object Put : TseWarrant(subType = 162)
        companion object {
            fun getAll(): List<TseWarrant> = listOf(
                Call,
                Put,
            )

            fun valueOf(subType: Int): TseWarrant? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    sealed class OtcWarrant(
        override val type: Int = 31,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**認購權證*/
        object Call : OtcWarrant(subType = 163)

        /**認售權證*/
        object Put : OtcWarrant(subType = 164)
        companion object {
            fun getAll(): List<OtcWarrant> = listOf(
                Call,
                Put,
            )

            fun valueOf(subType: Int): OtcWarrant? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 40, with subTypes 1 to 14 in declaration order.
     */
    sealed class UsaStock(
        override val type: Int = 40,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**美國普通股*/
        object CommonStock : UsaStock(subType = 1)

        /**美國存託憑證*/
        object AmericanDepositaryReceipt : UsaStock(subType = 2)

        /**美股股票認股權證*/
        object EquityWarrants : UsaStock(subType = 3)

        /**美股特別股*/
        object SpecialShares : UsaStock(subType = 4)

        /**美股不動產投資信託受益證券*/
        object RealEstateInvestmentTrust : UsaStock(subType = 5)

        /**美股有限合夥股權*/
        object OwnersLimitedPartnershipShares : UsaStock(subType = 6)

        /**美股附認股權證普通股*/
        object OrdinarySharesWithWarrants : UsaStock(subType = 7)

        /**美股封閉式基金*/
        object ClosedEndFund : UsaStock(subType = 8)

        /**美股股票選擇權*/
        object StockOption : UsaStock(subType = 9)

        /**美股記名股票*/
        object NewYorkRegisteredShares : UsaStock(subType = 10)

        /**美股股份追蹤股票*/
        object TrackingStock : UsaStock(subType = 11)

        /**美股有限合夥單位*/
        object LimitedPartnershipShares : UsaStock(subType = 12)

        /**美股礦業權益信託受益證券*/
        object RoyaltyTrust : UsaStock(subType = 13)

        /**美股指數股票型集合投資信託基金*/
        object Etf : UsaStock(subType = 14)

        companion object {
            /**
             * OrdinarySharesWithWarrants (subType 7) is listed third, so this list is not in
             * subType order. Code that needs ascending subTypes has to sort it.
             */
            fun getAll(): List<UsaStock> = listOf(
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
                Etf,
            )

            fun valueOf(subType: Int): UsaStock? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 41. NoDefinition uses subType 0, the only zero subType in the catalogue, so
     * a caller that passes 0 for a missing value matches NoDefinition here rather than getting
     * null.
     */
    sealed class PocketOverTheCounter(
        override val type: Int = 41,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**未定義*/
        object NoDefinition : PocketOverTheCounter(subType = 0)

        /**ETN*/
        object Etn : PocketOverTheCounter(subType = 1)

        /**不動產投資信託*/
        object REITs : PocketOverTheCounter(subType = 2)

        /**存託憑證*/
        object DepositoryReceipt : PocketOverTheCounter(subType = 3)

        /**有限合夥*/
        object LimitedPartnership : PocketOverTheCounter(subType = 4)

        /**二倍long ETN*/
        object Long2ETN : PocketOverTheCounter(subType = 5)

        /**三倍long ETN*/
        object Long3ETN : PocketOverTheCounter(subType = 6)

        /**選擇權*/
        object StockOption : PocketOverTheCounter(subType = 7)

        /**封閉式基金*/
        object ClosedEndFund : PocketOverTheCounter(subType = 8)

        /**特別股*/
        object SpecialShares : PocketOverTheCounter(subType = 9)

        /**特別股ETD*/
        object SpecialSharesETD : PocketOverTheCounter(subType = 10)

        /**單位投資信託*/
        object UnitTrust : PocketOverTheCounter(subType = 11)

        /**普通股*/
        object CommonStock : PocketOverTheCounter(subType = 12)

        /**開放式基金*/
        object OpenEndFund : PocketOverTheCounter(subType = 13)

        /**礦權信託*/
        object MiningRightsTrust : PocketOverTheCounter(subType = 14)

        /**認股權證*/
        object Warrant : PocketOverTheCounter(subType = 15)

        /**一倍short ETN*/
        object Short1ETN : PocketOverTheCounter(subType = 16)

        /**三倍short ETN*/
        object Short3ETN : PocketOverTheCounter(subType = 17)

        /**記名股票*/
        object NewYorkRegisteredShares : PocketOverTheCounter(subType = 18)

        companion object {
            /**
             * Lists all nineteen members in subType order, 0 to 18.
             */
            fun getAll(): List<PocketOverTheCounter> = listOf(
                NoDefinition,
                Etn,
                REITs,
                DepositoryReceipt,
                LimitedPartnership,
                Long2ETN,
                Long3ETN,
                StockOption,
                ClosedEndFund,
                SpecialShares,
                SpecialSharesETD,
                UnitTrust,
                CommonStock,
                OpenEndFund,
                MiningRightsTrust,
                Warrant,
                Short1ETN,
                Short3ETN,
                NewYorkRegisteredShares,
            )

            fun valueOf(subType: Int): PocketOverTheCounter? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 42 and a single member.
     */
    sealed class PocketSelfEdit(
        override val type: Int = 42,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {

        /**
         * Its subType 1 equals UsaStock.CommonStock and IndexCompilation.CmIndustry, so only type
         * 42 keeps it apart.
         */
        object CommonStock : PocketSelfEdit(subType = 1)

        companion object {

            fun getAll(): List<PocketSelfEdit> = listOf(
                CommonStock
            )

            fun valueOf(subType: Int): PocketSelfEdit? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    /**
     * Group with type 70, with three-digit subTypes from 156 to 840, declared and listed out of
     * numeric order. Taiwan's 158 coincides with Tse.DepositoryReceipt and is told apart only by
     * type.
     */
    sealed class InternationalIndex(
        override val type: Int = 70,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**美國指數*/
        object UnitedState : InternationalIndex(subType = 840)

        /**法國指數*/
        object France : InternationalIndex(subType = 250)

        /**英國指數*/
        object UnitedKingdom : InternationalIndex(subType = 826)

        /**德國指數*/
        object Germany : InternationalIndex(subType = 276)

        /**香港指數*/
        object HongKong : InternationalIndex(subType = 344)

        /**南韓指數*/
        object SouthKorea : InternationalIndex(subType = 410)

        /**日本指數*/
        object Japan : InternationalIndex(subType = 392)

        /**俄國指數*/
        object Russia : InternationalIndex(subType = 643)

        /**中國指數*/
        object China : InternationalIndex(subType = 156)

        /**台灣指數*/
        object Taiwan : InternationalIndex(subType = 158)

        companion object {
            fun getAll(): List<InternationalIndex> = listOf(
                UnitedState,
                France,
                UnitedKingdom,
                Germany,
                HongKong,
                SouthKorea,
                Japan,
                Russia,
                China,
                Taiwan,
            )

            /**
             * Example: valueOf(392) returns Japan, and valueOf(90) returns null because this group
             * has no subType 90.
             */
            fun valueOf(subType: Int): InternationalIndex? {
                return getAll().find { it.subType == subType }
            }
        }
    }

    companion object {
        /**
         * Builds the whole catalogue anew on every call: all group lists are concatenated into one
         * list, then groupBy keys it by type. groupBy keeps keys in order of first appearance and
         * members in list order. So the map starts with key 2 for Tse and ends with 42 for
         * PocketSelfEdit, and type 6 for Emerging follows the warrant types rather than sitting
         * after 5.
         */
        fun getAll(): Map<Int, List<MarketTypeV2>> {
            // Every group must appear in this list. A group left out would still work through its
            // own valueOf, but it would be missing from the map and from the two-argument valueOf.
            return mutableListOf<MarketTypeV2>().apply {
                addAll(Tse.getAll())
                addAll(Otc.getAll())
                addAll(Future.getAll())
                addAll(Option.getAll())
                addAll(FutureAfterMarket.getAll())
                addAll(OptionAfterMarket.getAll())
                addAll(IndexCompilation.getAll())
                addAll(TseInnovation.getAll())
                addAll(OtcStrategy.getAll())
                addAll(TseWarrant.getAll())
                addAll(OtcWarrant.getAll())
                addAll(Emerging.getAll())
                addAll(UsaStock.getAll())
                addAll(InternationalIndex.getAll())
                addAll(PocketOverTheCounter.getAll())
                addAll(PocketSelfEdit.getAll())
            }.groupBy {
                it.type
            }
        }

        /**
         * Resolves a full pair by first selecting the list for type, then searching it by subType,
         * rebuilding the map on each call. For example, valueOf(4, 83) gives Future.Stock and
         * valueOf(5, 83) gives Option.Stock. valueOf(9, 1) returns null at the first step because
         * no group uses type 9, and valueOf(2, 91) returns null at the second because 91 is under
         * type 11.
         */
        fun valueOf(type: Int, subType: Int): MarketTypeV2? {
            return getAll()[type]?.find { it.subType == subType }
        }
    }
}
