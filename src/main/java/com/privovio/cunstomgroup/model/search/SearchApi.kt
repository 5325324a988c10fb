/*
 * Searches stocks through CustomGroup2Web and converts between the setting-layer MarketType and
 * the service's MarketType in both directions. search builds a weighted language list from the
 * requested Language and converts the requested market types into service types. It then calls the
 * service and maps each returned item into a SearchResultEntry. Both converters match subtypes
 * only by their value field, so the two sets of subtype enums are linked only through those
 * values. All of the work in search runs inside withContext on the dispatcher's compute context.
 */
package com.privovio.cunstomgroup.model.search

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import kotlinx.coroutines.withContext

/**
 * Passing a different DispatcherProvider changes the context that search runs on; otherwise
 * DefaultDispatcherProvider supplies it.
 */
internal class SearchApi(private val customGroup2Web: CustomGroup2Web,
                         private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()) : ISearchApi {
    /**
     * Returns the service result with each item mapped. A failed service Result passes through
     * unchanged, and an exception thrown inside the mapping becomes a failed Result as well.
     */
    override suspend fun search(queryKey: String, language: Language, marketTypes: List<MarketType>): Result<List<SearchResultEntry>> {
        return withContext(dispatcher.compute()) {
            // The chosen language gets weight 1.0 and the other gets 0.9, so both languages are
            // always sent. For example, TRADITIONAL_CHINESE gives zhTw(1.0) followed by enUs(0.9).
            // Because this when is used as a value, it must cover every Language.
            val languages =  when(language) {
                Language.ENGLISH -> listOf(
                        com.privovio.backend2.base.model.request.Language.enUs(1.0),
                        com.privovio.backend2.base.model.request.Language.zhTw(0.9)
                )
                Language.TRADITIONAL_CHINESE -> listOf(
                        com.privovio.backend2.base.model.request.Language.zhTw(1.0),
                        com.privovio.backend2.base.model.request.Language.enUs(0.9)
                )
            }
            // Unknown entries map to null and are dropped before the call. For example, [Tse,
            // Unknown] sends one market type, and a list holding only Unknown sends an empty list.
            customGroup2Web.searchStocksByMarketTypes(
                    keyword = queryKey,
                    languages = languages,
                    marketTypes = marketTypes.mapNotNull { mapToRequestType(it) }
            ).mapCatching {
                // A missing id or name becomes an empty string. Every entry carries the requested
                // language, not one reported by the service.
                it.map { searchResult ->
                    SearchResultEntry(
                            commKey = searchResult.id.orEmpty(),
                            commName = searchResult.name.orEmpty(),
                            language = language,
                            marketType = mapToModelMarketType(searchResult.marketType),
                    )
                }
            }
        }
    }

    /**
     * A null service type becomes Unknown. For the other types, each subtype is matched by value
     * against the model enum's constants, and a subtype with no matching constant is dropped. For
     * example, three service subtypes where one has no counterpart yield two model subtypes.
     */
    private fun mapToModelMarketType(type: com.privovio.backend2.customgroup2.service.api.data.MarketType?): MarketType {
        return when (type) {
            null -> MarketType.Unknown
            is com.privovio.backend2.customgroup2.service.api.data.MarketType.Emerging -> {
                MarketType.Emerging(
                        types = type.types.mapNotNull {
                            // firstOrNull takes the first constant, in declaration order, whose
                            // value matches, so duplicate values resolve to the earliest constant.
                            MarketType.Emerging.EmergingSubType.values().firstOrNull { source ->  it.value == source.value }
                        }
                )
            }
            is com.privovio.backend2.customgroup2.service.api.data.MarketType.Tse -> {
                MarketType.Tse(
                        types = type.types.mapNotNull {
                            MarketType.Tse.TseSubType.values().firstOrNull { source ->  it.value == source.value }
                        }
                )
            }
            is com.privovio.backend2.customgroup2.service.api.data.MarketType.Otc -> {
                com.privovio.cunstomgroup.model.setting.MarketType.Otc(
                        types = type.types.mapNotNull {
                            MarketType.Otc.OtcSubType.values().firstOrNull { source ->  it.value == source.value }
                        }
                )
            }
            is com.privovio.backend2.customgroup2.service.api.data.MarketType.UsaStock -> {
                com.privovio.cunstomgroup.model.setting.MarketType.UsaStock(
                        types = type.types.mapNotNull {
                            MarketType.UsaStock.UsaStockSubType.values().firstOrNull { source ->  it.value == source.value }
                        }
                )
            }
            is com.privovio.backend2.customgroup2.service.api.data.MarketType.InternationalIndex -> {
                com.privovio.cunstomgroup.model.setting.MarketType.InternationalIndex(
                        types = type.types.mapNotNull {
                            MarketType.InternationalIndex.InternationalIndexSubType.values().firstOrNull { source ->  it.value == source.value }
                        }
                )
            }
        }
    }

    /**
     * Works in the opposite direction to mapToModelMarketType, using the same value-based subtype
     * matching and silently dropping unmatched subtypes. Unknown has no service counterpart and
     * returns null, which search then filters out.
     */
    private fun mapToRequestType(type: MarketType): com.privovio.backend2.customgroup2.service.api.data.MarketType? {
        return when (type) {
            is com.privovio.cunstomgroup.model.setting.MarketType.Emerging -> {
                com.privovio.backend2.customgroup2.service.api.data.MarketType.Emerging(
                        types = type.types.mapNotNull {
                            com.privovio.backend2.customgroup2.service.api.data.MarketType.Emerging.EmergingSubType.values().firstOrNull { source ->  it.value == source.value }
                        }
                )
            }
            is com.privovio.cunstomgroup.model.setting.MarketType.Otc -> {
                com.privovio.backend2.customgroup2.service.api.data.MarketType.Otc(
                        types = type.types.mapNotNull {
                            com.privovio.backend2.customgroup2.service.api.data.MarketType.Otc.OtcSubType.values().firstOrNull { source ->  it.value == source.value }
                        }
                )
            }
            is com.privovio.cunstomgroup.model.setting.MarketType.Tse -> {
                com.privovio.backend2.customgroup2.service.api.data.MarketType.Tse(
                        types = type.types.mapNotNull {
                            com.privovio.backend2.customgroup2.service.api.data.MarketType.Tse.TseSubType.values().firstOrNull { source ->  it.value == source.value }
                        }
                )
            }
            is com.privovio.cunstomgroup.model.setting.MarketType.Unknown -> null
            is com.privovio.cunstomgroup.model.setting.MarketType.UsaStock -> {
                com.privovio.backend2.customgroup2.service.api.data.MarketType.UsaStock(
                        types = type.types.mapNotNull {
                            com.privovio.backend2.customgroup2.service.api.data.MarketType.UsaStock.UsaStockSubType.values().firstOrNull { source ->  it.value == source.value }
                        }
                )
            }
            is com.privovio.cunstomgroup.model.setting.MarketType.InternationalIndex -> {
                com.privovio.backend2.customgroup2.service.api.data.MarketType.InternationalIndex(
                        types = type.types.mapNotNull {
                            com.privovio.backend2.customgroup2.service.api.data.MarketType.InternationalIndex.InternationalIndexSubType.values().firstOrNull { source ->  it.value == source.value }
                        }
                )
            }
        }
    }
}
