/*
 * Implements the repository that reads a JSON list of notifies from Firebase Remote Config and
 * keeps per-member accessed times in a DataStore. getSymeToList decodes the remote string, keeps
 * only entries whose start/end window contains the current time, and turns each into a SymeTo with
 * defaults for missing fields. getSymeToAccessedTimeMap and setObvoRoAccessedTime share the
 * DataStore, keyed by member id and then by notify id, with epoch milliseconds as values. All
 * three methods switch to Dispatchers.IO.
 */
package com.privovio.symeto.data

import androidx.datastore.core.DataStore
import com.privovio.symeto.data.datastore.SymeToPreferences
import com.privovio.symeto.domain.SymeToRepository
import com.privovio.symeto.domain.entities.SymeTo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Real implementation for [SymeToRepository].
 *
 * @param symeToDataStore datastore contain member's accessed time data,
 * use [SymeToPreferences] as storage type
 * @param remoteConfigKey key that we're going to getting json string
 * @param firebaseRemoteConfig getting json string from this remote config
 * @param json parsing json string to a list of [SymeToPojo]
 */
internal class SymeToRepositoryImpl(
    private val symeToDataStore: DataStore<SymeToPreferences>,
    private val remoteConfigKey: String = "SymeTo",
    private val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
    private val json: Json = Json {
        /**
         * Keys that SymeToPojo does not declare are skipped instead of failing the decode.
         */
        ignoreUnknownKeys = true
        isLenient = true
    }
) : SymeToRepository {

    override suspend fun getSymeToAccessedTimeMap(memberId: String): Map<SymeTo.Id, SymeTo.AccessedTime> {
        return withContext(Dispatchers.IO) {
            // firstOrNull reads just the current snapshot rather than collecting updates; a member
            // with no stored entry yields null here.
            val accessedTimeMap = symeToDataStore.data.map { preferences ->
                preferences.symeToPreferencesMap[memberId]?.adNotifiesMap?.let { dataMap ->
                    dataMap.map { entry ->
                        val id = SymeTo.Id(entry.key)
                        val accessedTime = SymeTo.AccessedTime(entry.value)
                        id to accessedTime
                    }.toMap()
                }
            }.firstOrNull()
            accessedTimeMap ?: emptyMap()
        }
    }

    override suspend fun getSymeToList(memberId: String): List<SymeTo> {
        return withContext(Dispatchers.IO) {
            // Any exception while fetching or decoding makes the whole call return an empty list
            // instead of throwing.
            val rawSymeTo = try {
                val symeToString = firebaseRemoteConfig.getString(remoteConfigKey)
                json.decodeFromString(ListSerializer(SymeToPojo.serializer()), symeToString)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext emptyList<SymeTo>()
            }

            // keep only the notifies that have started and not yet ended.
            val now = Date()
            // Start and end strings are read as year/month/day hour:minute wall-clock times in
            // GMT+8.
            val dateFormat = SimpleDateFormat("yyyy/M/d HH:mm", Locale.TAIWAN).apply {
                timeZone = TimeZone.getTimeZone("GMT+8")
            }
            val validAdInfoList = rawSymeTo.filter { pojo ->
                val startDate = pojo.startTime?.let { startTime ->
                    try {
                        dateFormat.parse(startTime)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // An unparsable time becomes null, which the checks below treat as an open
                        // bound, so a bad start time counts as already started.
                        null
                    }
                }
                val endDate = pojo.endTime?.let { endTime ->
                    try {
                        dateFormat.parse(endTime)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

                // Entries with neither time are always kept; an end time equal to now fails
                // after() and drops the entry.
                val isStart = startDate?.before(now) ?: true
                val isNotEnded = endDate?.after(now) ?: true
                isStart && isNotEnded
            }

            // transition pojo to domain object
            validAdInfoList.map { pojo ->
                val id = SymeTo.Id(pojo.id ?: -1L)
                // The numeric field is used as an index into OpenType.values(); a missing or
                // out-of-range value falls back to CLOSE.
                val openType = pojo.openType?.let { openTypeId ->
                    SymeTo.OpenType.values().getOrNull(openTypeId)
                } ?: SymeTo.OpenType.CLOSE
                val imageUrl = pojo.imageUrl ?: ""
                val webUrl = pojo.webUrl ?: ""
                // A button is created only when its title is non-empty; its url defaults to an
                // empty string.
                val buttonLeft = pojo.buttonLeft.title?.takeIf { it.isNotEmpty() }?.let { title ->
                    SymeTo.Button(title, pojo.buttonLeft.url ?: "")
                }
                val buttonRight = pojo.buttonRight.title?.takeIf { it.isNotEmpty() }?.let { title ->
                    SymeTo.Button(title, pojo.buttonRight.url ?: "")
                }
                // Same index lookup as openType, falling back to ALL when missing or out of range.
                val userType = pojo.userType?.let { userType ->
                    SymeTo.UserType.values().getOrNull(userType)
                } ?: SymeTo.UserType.ALL
                SymeTo(
                    id = id,
                    openType = openType,
                    imageUrl = imageUrl,
                    webUrl = webUrl,
                    buttonLeft = buttonLeft,
                    buttonRight = buttonRight,
                    userType = userType
                )
            }
        }
    }

    override suspend fun setObvoRoAccessedTime(
        memberId: String,
        ids: LongArray
    ) {
        withContext(Dispatchers.IO) {
            // Each id is written in its own updateData transaction, so one call with n ids
            // performs n writes, each with its own timestamp.
            ids.forEach { id ->
                if (id != -1L) {
                    symeToDataStore.updateData { preferences ->
                        val requestNotify = preferences.symeToPreferencesMap[memberId]?.toBuilder()
                            ?: SymeToPreferences.AdNotifies.newBuilder()

                        val adNotifies = requestNotify
                            .putAdNotifies(id, System.currentTimeMillis())
                            .build()

                        preferences.toBuilder()
                            .putSymeToPreferences(
                                memberId,
                                adNotifies
                            )
                            .build()
                    }
                }
            }
        }
    }

}
