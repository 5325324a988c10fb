package com.privovio.android_linenrufuture

import android.content.Context
import android.content.Intent
import com.google.firebase.auth.FirebaseAuth
import com.privovio.almevia.module.provider.rule.LoginProvider
import com.privovio.almevia.module.variable.VisitBindUseParam
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.visitbind.base.VisitBindActivity
import com.privovio.community_white_list.view.GalviLorActivity
import com.privovio.cunstomgroup.page.edit.EditCustomGroupActivity
import com.privovio.cunstomgroup.page.edit.ISearchStock
import com.privovio.cunstomgroup.page.search.SearchActivity
import kotlinx.coroutines.runBlocking
import kotlinx.parcelize.Parcelize
import org.koin.java.KoinJavaComponent.getKoin

/**
 * The start command's words for the library screens that the app itself never opens, each signed
 * in as a host would sign in its user: `community` ([CommunityHostActivity]), `customgroup` (the
 * custom groups' editor), `visitbind` (a guest binds to a new member) and `bindphone` (the white
 * list's phone binding).
 */
object LibraryExamples {
    /** The intent that opens the screen of [word], or null for any other word. */
    fun start(context: Context, word: String?): Intent? = when (word) {
        CommunityHostActivity.WORD -> CommunityHostActivity.start(context)
        "customgroup" -> signIn().let { EditCustomGroupActivity.createIntent(context, HostSearchStock()) }
        "visitbind" -> signInAsGuest().let { VisitBindActivity.createIntent(context, VisitBindUseParam(appId = 53)) }
        "bindphone" -> signIn().let { GalviLorActivity.createIntent(context) }
        else -> null
    }

    /**
     * Logs in as the seeded member [email] through the login library's provider (which keeps the tokens in
     * the backend setting), as its login screen does.
     */
    fun signIn(email: String = "member@mail.example") = runBlocking {
        getKoin().get<LoginProvider>().emailLogin(email, "password123").getOrThrow()
        getKoin().get<AlmeViaSharedPreferenceManager>().nowLoginType = LoginType.EMAIL
    }

    /**
     * Signs a new guest in as the login library's guest button does: an anonymous Firebase user,
     * whose id token gets a guest account (the stand-in's tasks are complete at once).
     */
    private fun signInAsGuest() = runBlocking {
        val token = FirebaseAuth.getInstance().signInAnonymously().result.user!!.getIdToken(false).result.token!!
        getKoin().get<LoginProvider>().getAnonymousAccount(token).getOrThrow()
        getKoin().get<AlmeViaSharedPreferenceManager>().apply { isGuest = true; nowLoginType = LoginType.GUEST }
    }

    /** The host's add-stock entry of the editor: the library's search, whose results it adds to a group. */
    @Parcelize
    class HostSearchStock : ISearchStock {
        override fun onClickGoToSearchStock(context: Context, position: Int): Intent =
            SearchActivity.createIntent(context, position, null)
    }
}
