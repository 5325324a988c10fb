package com.privovio.android_linenrufuture.view.more

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.SwitchCompat
import app.listeners2.SignOutClickListener
import com.privovio.almevia.R as LoginR
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.android_linenrufuture.MainActivity
import com.privovio.android_linenrufuture.R
import java.io.File
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StandIn
import com.privovio.android_linenrufuture.TabsApp
import com.privovio.android_linenrufuture.tap
import com.privovio.android_linenrufuture.module.usecase.UserProfileUseCase
import com.privovio.backend2.common.service.CommonWeb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

/** The personal profile opened from the More tab: keep-screen-on, logout, head photo; and nickname editing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileTest {
    @After
    fun tearDown() = TabsApp.stop()

    private fun edit(nickname: String): EditNicknameActivity {
        // The nickname is typed and submitted, then the helper waits until the event has moved
        // past UploadNickName, meaning a success or failure has arrived.
        val screen = TabsApp.launch<EditNicknameActivity>()
        screen.binding.templateNickNameEditText.setText(nickname)
        screen.binding.templateCompleteTextView.tap()
        TabsApp.waitFor { screen.moreViewModel.editNickNameEvent.value != EditNickNameEvent.UploadNickName }
        return screen
    }

    /** The main screen's More tab, its profile button, and the personal profile that it opens. */
    private fun openProfile(free: Boolean = true): Pair<MainActivity, PersonalProfileActivity> {
        val more = TabsApp.tab<MoreFragment>(R.id.main_tab_more)
        val main = more.requireActivity() as MainActivity
        // A free member's trial-ended dialog comes first: 繼續免費 closes it.
        if (free) {
            TabsApp.waitFor { main.trialTimesUpDialog?.dialog?.isShowing == true }
            main.trialTimesUpDialog!!.requireDialog().findViewById<View>(R.id.free_button).tap()
        }
        more.binding.userProfileImageButton.tap()
        // The profile activity is built from the intent that the profile button started.
        val profile = Robolectric.buildActivity(PersonalProfileActivity::class.java, shadowOf(TabsApp.app).nextStartedActivity).setup().get()
        // Waits until the profile data has loaded before the screen is used.
        TabsApp.waitFor { profile.binding.userAccountContentTextView.text.isNotEmpty() }
        return main to profile
    }

    @Test
    fun keepScreenOnStaysForTheMainScreenAndLogoutEndsTheSession() {
        TabsApp.start()
        val (main, profile) = openProfile()
        assertEquals("Member One", profile.binding.userNicknameContentTextView.text.toString())
        val list = profile.binding.extendMenuRecyclerView
        TabsApp.waitFor { list.childCount == 1 }
        // The screen is kept on from the start; the switch turns that off for this screen and the main screen.
        assertTrue(main.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        val keepOn = list.getChildAt(0).findViewById<SwitchCompat>(R.id.more_menu_item_switchView)!!
        assertTrue(keepOn.isChecked)
        keepOn.tap()
        assertEquals(0, profile.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A main screen built afresh starts without the flag, so switching it off carries over to
        // later screens.
        val mainAgain = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(0, mainAgain.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        keepOn.tap()
        assertTrue(profile.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        // A free member's nickname and head photo stay as they are: nothing opens (the new main
        // screen's tutorial aside).
        while (shadowOf(profile).nextStartedActivity != null) Unit
        profile.binding.userNicknameEditImageView.tap()
        profile.binding.userChangeHeadPhotoImageButton.tap()
        // Neither tap starts anything for a free member.
        assertNull(shadowOf(profile).nextStartedActivity)

        profile.binding.logoutButton.tap()
        // Logout starts the next screen asynchronously.
        TabsApp.waitFor { shadowOf(TabsApp.app).peekNextStartedActivity() != null }
        val login = Robolectric.buildActivity(AlmeViaMainActivity::class.java, shadowOf(TabsApp.app).nextStartedActivity).setup().get()
        TabsApp.waitFor { login.findViewById<View>(LoginR.id.login_button)?.isShown == true }
        // Logging out leaves the stored access token empty.
        assertTrue(TabsApp.setting.accessToken.isEmpty())
    }

    /** The sign-out listener on the profile's logout button ends the session and hands back to login, as the button does. */
    @Test
    fun theSignOutListenerLogsOut() {
        TabsApp.start()
        val (_, profile) = openProfile()
        // Drains earlier started intents, so the intent awaited below is the one the logout
        // starts.
        while (shadowOf(TabsApp.app).nextStartedActivity != null) Unit
        // The button's own listener is replaced, so only SignOutClickListener acts on the tap.
        profile.binding.logoutButton.setOnClickListener(SignOutClickListener(profile))
        profile.binding.logoutButton.tap()
        TabsApp.waitFor { shadowOf(TabsApp.app).peekNextStartedActivity() != null }
        val login = Robolectric.buildActivity(AlmeViaMainActivity::class.java, shadowOf(TabsApp.app).nextStartedActivity).setup().get()
        TabsApp.waitFor { login.findViewById<View>(LoginR.id.login_button)?.isShown == true }
        assertTrue(TabsApp.setting.accessToken.isEmpty())
    }

    @Test
    fun aPaidMembersNewHeadPhotoIsTheirsOnTheServer() {
        TabsApp.start()
        StandIn.call("setPaid", "guid" to TabsApp.guid)
        val (_, profile) = openProfile(free = false)
        assertEquals("付費版", profile.binding.userAuthTypeContentTextView.text.toString())
        profile.binding.userChangeHeadPhotoImageButton.tap()
        val pick = shadowOf(profile).nextStartedActivityForResult
        // Changing the photo asks for content through a picker started for a result.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // A picture from the stub server's data is copied into the app cache so it can be handed
        // back as a file Uri.
        val photo = File(TabsApp.app.cacheDir, "photo.png").apply { writeBytes(File("stubs/server/data/images/picture.png").readBytes()) }
        // The photo is handed back as the picker's result, which starts the upload.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        TabsApp.waitFor { profile.moreViewModel.editHeadImageEvent.value == EditHeadImageEvent.UploadHeadImageSuccess }
        val onServer = runBlocking { TabsApp.koin.get<CommonWeb>().getMemberProfile().getOrThrow().imagePath }
        // The app keeps the same image path that the server now reports.
        assertEquals(onServer, TabsApp.koin.get<UserProfileUseCase>().headImagePath)
    }

    @Test
    fun editedNicknameIsTheMembersOnTheServerAndInTheApp() {
        TabsApp.start()
        val screen = edit("阿明")
        // The helper has already waited out the upload, so the event now holds its outcome.
        assertEquals(EditNickNameEvent.UploadNickNameSuccess, screen.moreViewModel.editNickNameEvent.value)
        TabsApp.waitFor { screen.isFinishing }
        // The server profile and the app's use case both carry the new nickname.
        assertEquals("阿明", runBlocking { TabsApp.koin.get<CommonWeb>().getMemberProfile().getOrThrow().nickName })
        assertEquals("阿明", TabsApp.koin.get<UserProfileUseCase>().nickname)
    }

    @Test
    fun aBlankNicknameIsRefusedAndTheScreenStays() {
        TabsApp.start()
        // The nickname is read before editing so the check below can show that it is unchanged.
        val before = TabsApp.koin.get<UserProfileUseCase>().nickname
        val screen = edit("   ")
        // A name of spaces alone ends in failure; the screen stays open and keeps the earlier
        // nickname.
        assertEquals(EditNickNameEvent.UploadNickNameFailure, screen.moreViewModel.editNickNameEvent.value)
        assertFalse(screen.isFinishing)
        assertEquals(before, TabsApp.koin.get<UserProfileUseCase>().nickname)
    }
}
