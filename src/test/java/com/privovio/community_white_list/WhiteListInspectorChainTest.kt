package com.privovio.community_white_list

import com.privovio.community.CommunityTest
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult.CanTalk
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult.NeedGalviLor
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult.NeedLoginOrRegister
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import stubserver.StandIn

/** "May this member post or comment?", as the club forum asks it through Koin. */
class WhiteListInspectorChainTest : CommunityTest() {
    private fun check() = runBlocking { getKoin().get<WhiteListInspectorChainUseCase>()() }

    @Test
    fun guestLogsInMemberBindsPhoneWhiteListedMemberTalks() {
        assertEquals(NeedLoginOrRegister, check())
        login()
        assertEquals(NeedGalviLor, check())
        // the second seeded member is on the server's article white list
        login("second@mail.example")
        assertEquals(CanTalk, check())
    }

    @Test
    fun eachGrantLetsAMemberTalk() {
        login()
        host.isVip = true
        assertEquals(CanTalk, check())
        host.isVip = false
        host.isCellphoneLogin = true
        assertEquals(CanTalk, check())
        host.isCellphoneLogin = false
        host.isGalviLor = true
        assertEquals(CanTalk, check())
        host.isGalviLor = false
        host.emailDomainList = listOf("@mail.example")
        assertEquals(CanTalk, check())
        // the app gives the domains bare; one counts only after the address's "@"
        host.emailDomainList = listOf("mail.example")
        assertEquals(CanTalk, check())
        host.userEmail = "mail.example.fan@other.example"
        assertEquals(NeedGalviLor, check())
        // a guest must log in whatever else holds
        host.isGuest = true
        assertEquals(NeedLoginOrRegister, check())
    }

    @Test
    fun whiteListThatCannotBeReadCountsAsNotOnIt() {
        login("second@mail.example")
        StandIn.call("expireTokens", "guid" to "7b7e3c1a-0002-4c1e-9a10-000000001002")
        assertEquals(NeedGalviLor, check())
    }
}
