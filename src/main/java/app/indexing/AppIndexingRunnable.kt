/*
 * Asks the view indexer to send the serialized view tree for app indexing, skipping the request
 * when the tree's MD5 digest equals the indexer's previous digest. run() builds a request from the
 * tree, the current access token, the SDK application id and the "app_indexing" label, then hands
 * it to processRequest together with the digest.
 */
package app.indexing

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

//Sends the view tree for app indexing unless its digest equals the previous one
class AppIndexingRunnable: Runnable {
    private val _indexer: ViewIndexer
    private val _tree: String?
    constructor(indexer:ViewIndexer,tree: String?){
        _indexer = indexer
        _tree = tree
    }
    override fun run() {
        // Each of the three nested layers returns early once CrashShieldHandler flags this object
        // as crashing, and passes any Throwable from its body to handleThrowable instead of
        // letting it escape run().
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            if (CrashShieldHandler.isObjectCrashing(this)) return
            try {
                if (CrashShieldHandler.isObjectCrashing(this)) return
                try {
                    val messageDigest = Utility.md5hash(_tree)
                    val messageDigest2 = AccessToken.getCurrentAccessToken()
                    // A null digest never matches, so the request is still sent; only a non-null
                    // digest equal to previousDigest skips it.
                    if (messageDigest != null && messageDigest == _indexer.previousDigest) {
                        return
                    }
                    val request = ViewIndexer.buildAppIndexingRequest(_tree, messageDigest2, FacebookSdk.getApplicationId(), "app_indexing")
                    _indexer.processRequest(request, messageDigest)
                } catch (throwable: Throwable) {
                    CrashShieldHandler.handleThrowable(throwable, this)
                }
            } catch (throwable: Throwable) {
                CrashShieldHandler.handleThrowable(throwable, this)
            }
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, this)
        }
    }
}
