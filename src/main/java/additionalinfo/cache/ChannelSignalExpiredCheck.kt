/*
 * Reports whether any cached signal row for the given channels, queried under the current Signal
 * config version, has an expiry time before the current UTC time.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.Signal

/**
 * check channel signal expired
 *
 * @return true means expired
 */
suspend fun AdditionalInformationPersistentDataSourceImpl.ChannelSignalExpiredCheck(
    channels: List<String>
): Boolean {
    val config = configHelper.getConfig(Signal::class)
    val calendar = timeProvider.utcTime()

    val cacheExpiredDao = cacheDatabase.cacheExpiredDao()
    val signals = cacheExpiredDao.querySignal(
        config.version,
        channels
    )

    // An empty query result gives false, so channels with no cached rows count as not expired;
    // with expiredTime 1000 and now 1500, this returns true.
    return signals.any { it.expiredTime < calendar.timeInMillis }
}
