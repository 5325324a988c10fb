/*
 * Loads stock tags from a real-time market data query and turns its reply into StockTag key and
 * name pairs. getStockTags is the only working operation here. The cache, history and save methods
 * throw at once, so callers must send those to another source. Request and parsing outcomes reach
 * the caller only through block, as a Result.
 */
package com.privovio.community.source.remote

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketService
import com.privovio.community.source.CommunityError
import com.privovio.community.source.LabelStockDataSource
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.head.StockTag
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import java.util.Calendar

class RemoteLabelStockDataSource(
    private val realTimeAfterMarket: RealTimeAfterMarketService
): LabelStockDataSource {
    /**
     * Always throws a CommunityError with the ILLEGAL code, because this source keeps no cached
     * list.
     */
    override fun getCacheStockTags(): List<StockTag> {
        throw CommunityError(
            CommunityError.Code.ILLEGAL,
            CommunityError.API.GET_CACHE_STOCK_TAGS,
            IllegalArgumentException("No cache list in Remote.")
        )
    }

    override suspend fun getStockTags(
        nowTime: Calendar,
        user: User,
        block: suspend (Result<List<StockTag>>) -> Unit
    ) {
        // The token is read from the Koin Setting on every call. This lookup sits outside the try,
        // so a failure here is thrown to the caller rather than passed to block.
        val setting: Setting = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING)
        val bearer = setting.accessToken.createAuthorizationBearer()
        // Any throwable inside this try becomes a Result.failure. A CommunityError passes through
        // as is; anything else is wrapped with the NETWORK code.
        val result: Result<List<StockTag>> = try {
            val response = realTimeAfterMarket.getDtno(
                authorization = bearer,
                dtno = 4210983L,
                paramStr = "",
                assignSpid = "",
                keyMap = "",
                filterNo = 0L,
                appId = user.appId,
                memberId = user.guid,
            )
            // A non-successful HTTP reply becomes a SERVER error that carries the response in an
            // HttpException.
            if (response.isSuccessful.not()) {
                throw CommunityError(
                    CommunityError.Code.SERVER,
                    CommunityError.API.GET_STOCK_TAGS,
                    HttpException(response)
                )
            } else {
                val dto = response.body()
                val title = dto?.title
                val data = dto?.data
                // A missing body, header row or data table is reported the same way as a failed
                // HTTP reply.
                if (dto == null || title == null || data == null) {
                    throw CommunityError(
                        CommunityError.Code.SERVER,
                        CommunityError.API.GET_STOCK_TAGS,
                        HttpException(response)
                    )
                } else {
                    // Column indexes of the stock code and the stock name
                    val titleMapIndex = title.mapIndexed { index, s ->
                        return@mapIndexed if (s == "股票代號") {
                            index
                        } else if (s == "股票名稱") {
                            index
                        } else {
                            null
                        }
                    }
                    // Matching positions are kept in header order. For example, the header [X,
                    // code, Y, name] maps to [null, 1, null, 3], which gives [1, 3].
                    val indexList = titleMapIndex.mapNotNull { it }
                    // Parsing needs exactly two matching header columns. Any other count ends here
                    // with a SERVER error.
                    if (indexList.size != 2) {
                        throw CommunityError(
                            CommunityError.Code.SERVER,
                            CommunityError.API.GET_STOCK_TAGS,
                            HttpException(response)
                        )
                    }
                    // Null rows are skipped. Every other row takes its key from indexList[0] and
                    // its name from indexList[1]. A row too short for those indexes throws, and
                    // the catch reports it as NETWORK.
                    val stockTags = data.mapNotNull {
                        if (it == null) null else {
                            StockTag(
                                stockKey = it[indexList[0]],
                                stockName = it[indexList[1]],
                            )
                        }
                    }
                    Result.success(stockTags)
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            if (throwable is CommunityError) {
                Result.failure(throwable)
            } else {
                Result.failure(
                    CommunityError(
                        CommunityError.Code.NETWORK,
                        CommunityError.API.GET_STOCK_TAGS,
                        throwable
                    )
                )
            }
        }
        block(result)
    }

    /**
     * History is not served remotely, so this throws ILLEGAL before block is ever called.
     */
    override suspend fun getTagHistory(block: suspend (Result<List<StockTag>>) -> Unit) {
        throw CommunityError(
            CommunityError.Code.ILLEGAL,
            CommunityError.API.GET_LABEL_STOCK_HISTORY,
            IllegalArgumentException("No History list in Remote.")
        )
    }

    override suspend fun saveCacheStockTags(
        nowTime: Calendar,
        compareTime: Calendar,
        stockTags: List<StockTag>,
        block: suspend (Result<List<StockTag>>) -> Unit
    ) {
        // This is a plain IllegalArgumentException, not a CommunityError, so a handler that
        // catches only CommunityError will not catch it.
        throw IllegalArgumentException("Don't do the save action in remote.")
    }
}
