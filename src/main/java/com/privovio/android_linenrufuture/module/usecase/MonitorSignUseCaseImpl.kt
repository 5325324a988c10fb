/*
 * Loads the monitor push settings from the repository and turns each into a view state with a
 * concrete sign type. It then emits them as one list, grouped by tag, with a title row before each
 * group. A single setting change goes to the repository first and then into an in-memory map keyed
 * by setting id.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.MarketBase
import com.privovio.android_linenrufuture.model.monitor.MonitorRepository
import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignBase
import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState
import com.privovio.android_linenrufuture.utils.Logg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.ConcurrentHashMap

class MonitorSignUseCaseImpl(
    private val repository: MonitorRepository
) : MonitorSignUseCase {

    /**
     * Holds the latest state for each pushSettingId. It is written both when the list loads and
     * after each single update, and a later write for an id replaces the earlier one.
     */
    private val signStates = ConcurrentHashMap<Int, com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState>()

    companion object {
        private const val TAG = "MonitorSignUseCase"
    }

    override suspend fun getMonitorSignSettingFlow(): Flow<List<com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState>> {
        // This is a cold flow: the repository is queried on each collection, not when this
        // function is called, and each collection emits one list.
        return flow {
            val monitorSignState = repository.getMonitorSignSetting().map { data ->
                val state = com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState(
                    monitorSignBase = getSign(data.pushSettingId),
                    isNeedPush = data.isNeedPush
                )
                signStates[state.monitorSignBase.pushSettingId] = state
                state
            }
            val stateList = divideState(monitorSignState)
            emit(stateList)
        }
    }


    override suspend fun setOneMonitorSignSetting(state: com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState) {
        repository.setMonitorSetting(
            signCategoryId = state.monitorSignBase.pushSettingId,
            needPush = state.isNeedPush
        )

        // The map is written only after the repository call returns, so a throwing call leaves it
        // unchanged.
        signStates[state.monitorSignBase.pushSettingId] = state
    }

    private fun getSign(signId: Int): MonitorSignBase {
        // Any id outside 88 to 95 keeps its value inside SignSettingUnknown instead of failing.
        val result = when (signId) {
            88 -> MonitorSignBase.SignSetting88()
            89 -> MonitorSignBase.SignSetting89()
            90 -> MonitorSignBase.SignSetting90()
            91 -> MonitorSignBase.SignSetting91()
            92 -> MonitorSignBase.SignSetting92()
            93 -> MonitorSignBase.SignSetting93()
            94 -> MonitorSignBase.SignSetting94()
            95 -> MonitorSignBase.SignSetting95()
            else -> MonitorSignBase.SignSettingUnknown(signId)
        }
        return result
    }

    /**
     * 依照類別排序，並在每個類別的第一筆前加入該類別的標題
     */
    private fun divideState(states: List<com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState>): List<com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState> {
        val list = states.toMutableList()
        val result = list
        // sortBy is stable, so settings that share a tag keep their repository order. The input
        // list is left untouched because result is a copy.
        result.sortBy { it.monitorSignBase.tag }

        var lastData: com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState? = null
        val diffList = arrayListOf<Pair<Int, MarketBase>>()

        // The first item always opens a group, since lastData starts as null.
        result.forEachIndexed { index, value ->
            val currentTag = value.monitorSignBase.tag
            val previousTag = lastData?.monitorSignBase?.tag

            if (currentTag != previousTag) {
                Logg.debugLog(TAG, "直到tag轉換 加入分隔index=$index")

                diffList.add(Pair(index, value.monitorSignBase.tag))
            }
            lastData = value
        }

        diffList.forEachIndexed { count, data ->
            val pos = data.first
            val title = data.second
            Logg.debugLog(TAG, "count=$count 標題位置 $pos 標題類別=${title}")

            // The positions were taken before any title was added, so count offsets each position
            // by the titles already inserted. For example, tags A,A,B start at 0 and 2, so the
            // titles go in at 0 and 3, giving TitleA,A,A,TitleB,B. Empty input stays empty.
            result.add(pos + count, com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState(MonitorSignBase.SignTitle(title), false))
        }

        return result
    }
}
