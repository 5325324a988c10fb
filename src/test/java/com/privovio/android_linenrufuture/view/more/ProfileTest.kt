package com.privovio.android_linenrufuture.view.more

import android.app.Application
import com.privovio.android_linenrufuture.TabsApp
import com.privovio.android_linenrufuture.module.usecase.UserProfileUseCase
import com.privovio.backend2.common.service.CommonWeb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The personal profile's nickname editing against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileTest {
    @After
    fun tearDown() = TabsApp.stop()

    private fun edit(nickname: String): EditNicknameActivity {
        val screen = TabsApp.launch<EditNicknameActivity>()
        screen.binding.templateNickNameEditText.setText(nickname)
        screen.binding.templateCompleteTextView.performClick()
        TabsApp.waitFor { screen.moreViewModel.editNickNameEvent.value != EditNickNameEvent.UploadNickName }
        return screen
    }

    @Test
    fun editedNicknameIsTheMembersOnTheServerAndInTheApp() {
        TabsApp.start()
        val screen = edit("阿明")
        assertEquals(EditNickNameEvent.UploadNickNameSuccess, screen.moreViewModel.editNickNameEvent.value)
        TabsApp.waitFor { screen.isFinishing }
        assertEquals("阿明", runBlocking { TabsApp.koin.get<CommonWeb>().getMemberProfile().getOrThrow().nickName })
        assertEquals("阿明", TabsApp.koin.get<UserProfileUseCase>().nickname)
    }

    @Test
    fun aBlankNicknameIsRefusedAndTheScreenStays() {
        TabsApp.start()
        val before = TabsApp.koin.get<UserProfileUseCase>().nickname
        val screen = edit("   ")
        assertEquals(EditNickNameEvent.UploadNickNameFailure, screen.moreViewModel.editNickNameEvent.value)
        assertFalse(screen.isFinishing)
        assertEquals(before, TabsApp.koin.get<UserProfileUseCase>().nickname)
    }
}
