/*
 * These tests drive CustomGroupOperationViewModel, taken from Koin, against CustomGroup2Web. After
 * each operation they compare the groups published through groupData with what getCustomGroup
 * returns for DocMarketType.Stock. open() puts a no-op observer on groupData and
 * getCustomGroupOtherError and only then calls refreshUIFromCache, so both LiveData have an
 * observer before the first load lands. Each step is followed by waitWithClock on the published
 * list. Both sides are flattened to "name + stock list" strings, so one equality checks the order
 * of the groups and the order of the stocks inside each group.
 */
package com.privovio.cunstomgroup.viewmodel

import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.stockauthorityforum.ForumTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin

/**
 * CustomGroupOperationViewModel, the host's handle on the member's groups (job 12): each operation
 * reaches the server and the groups it publishes; a refused one is reported; after clearData the next
 * member's groups come from the server.
 */
class CustomGroupOperationsTest : ForumTest() {
    /**
     * A getter rather than a stored value, so each use resolves CustomGroup2Web from the Koin
     * graph current at that moment.
     */
    private val web get() = getKoin().get<CustomGroup2Web>()

    /**
     * Blocks on the call and rethrows a failed Result. Each group becomes its name followed by the
     * list's toString, for example "自選1[2330, 2317]".
     */
    private fun server() = runBlocking { web.getCustomGroup(DocMarketType.Stock).getOrThrow().map { "${it.name}${it.stocks}" } }

    private fun open(): CustomGroupOperationViewModel = getKoin().get<CustomGroupOperationViewModel>().apply {
        groupData.observeForever {}
        getCustomGroupOtherError.observeForever {}
        refreshUIFromCache()
    }

    /**
     * orEmpty() yields an empty list while groupData still has no value, so the waits can poll
     * without a null check. The format matches server() so the two lists compare with
     * assertEquals.
     */
    private fun CustomGroupOperationViewModel.groups() = groupData.value.orEmpty().map { "${it.docName}${it.stockList}" }

    @Test
    fun operationsReachTheServerAndTheGroups() {
        login()
        val groups = open()
        waitWithClock { groups.groups() == listOf("自選1[2330, 2317]", "ETF[00878]") }

        groups.addCustomGroup("短線")
        waitWithClock { groups.groups().size == 3 }
        val added = groups.groupData.value!!.last().docNo
        // Renames by docNo. "g-tw-2" is the second group in the seeded list, so only index 1
        // changes, and it keeps its stocks.
        groups.renameCustomGroup("g-tw-2", "高股息")
        waitWithClock { groups.groups()[1] == "高股息[00878]" }
        groups.addStockInGroup(added, "2454")
        waitWithClock { groups.groups().last() == "短線[2454]" }
        // Takes the group's complete new stock order, not a single move.
        groups.sortStockInGroup("g-tw-1", listOf("2317", "2330"))
        waitWithClock { groups.groups().first() == "自選1[2317, 2330]" }
        groups.deleteStockInGroup("g-tw-1", "2330")
        waitWithClock { groups.groups().first() == "自選1[2317]" }
        // Lists every group's docNo in the new order. The wait that follows checks the results of
        // all the earlier steps at once.
        groups.sortCustomGroup(listOf(added, "g-tw-1", "g-tw-2"))
        waitWithClock { groups.groups() == listOf("短線[2454]", "自選1[2317]", "高股息[00878]") }
        // A fresh read from the server shows the changes were stored remotely and are not only
        // held locally.
        assertEquals(groups.groups(), server())

        groups.deleteCustomGroup("g-tw-1")
        waitWithClock { groups.groups() == listOf("短線[2454]", "高股息[00878]") }
        assertEquals(groups.groups(), server())
    }

    @Test
    fun aRefusedOperationIsReportedAndChangesNothing() {
        login()
        val groups = open()
        waitWithClock { groups.groups().size == 2 }
        var reported: CustomGroupApiErrorException? = null
        // A second observer, added after open(), that keeps only non-null error values.
        groups.getCustomGroupOtherError.observeForever { if (it != null) reported = it }
        // the stand-in has no such group
        groups.deleteCustomGroup("g-gone")
        waitWithClock { reported != null }
        // Both the local list and the server copy still hold the two seeded groups.
        assertEquals(listOf("自選1[2330, 2317]", "ETF[00878]"), groups.groups())
        assertEquals(groups.groups(), server())
    }

    @Test
    fun afterClearDataTheNextMembersGroupsComeFromTheServer() {
        login()
        val alice = open()
        waitWithClock { alice.groups().size == 2 }
        alice.addCustomGroup("短線")
        waitWithClock { alice.groups().size == 3 }
        // The published list must be empty before the next member logs in.
        alice.clearData()
        waitWithClock { alice.groups().isEmpty() }

        login(BOB.email)
        // The expected list lacks "短線", which was added during the first login, so that group must
        // not carry over.
        val bob = open()
        waitWithClock { bob.groups().isNotEmpty() }
        assertEquals(listOf("自選1[2330, 2317]", "ETF[00878]"), bob.groups())
    }

    @Test
    fun aSecondMarketsGroupsComeFromTheServerAfterTheFirstMarketsLoad() {
        login()
        val api = CustomGroupApi(web)
        // Delegates every member to HostCustomGroupSetting except groupType.
        val usSetting = object : CustomGroupSetting by HostCustomGroupSetting {
            override val groupType: GroupType = GroupType.Us
        }
        // The result is discarded. The call only makes the stock-market load happen first.
        runBlocking { CustomGroupProvider(api, HostCustomGroupSetting).getData() }
        val us = runBlocking { CustomGroupProvider(api, usSetting).getData() }
        // The US provider must still return its own groups after the other market has loaded.
        assertEquals(listOf("美股[AAPL]"), us.map { "${it.docName}${it.stockList}" })
    }

    @Test
    fun theEditListShowsTheStocksNamesOnceTheyArrive() {
        login()
        // No open() here: only editEntryData is observed, and refreshUIFromCache is not called.
        val groups = getKoin().get<CustomGroupOperationViewModel>()
        var names = listOf<List<String>>()
        // Keeps only each stock's name, grouped as the entries are.
        groups.editEntryData.observeForever { entries -> names = entries.map { group -> group.map { it.name } } }
        waitWithClock { names == listOf(listOf("台積電", "鴻海"), listOf("國泰永續高股息")) }
    }
}
