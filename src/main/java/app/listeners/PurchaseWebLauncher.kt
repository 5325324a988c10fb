package app.listeners

import com.privovio.accessweb.view.AccessWebActivity
import com.privovio.android_linenrufuture.view.mediacontent.LectureFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Opens the purchase web page for the given url.
class PurchaseWebLauncher(
  private val fragment: LectureFragment,
  private val url: String,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  var label = 0

  /**
   * Each call builds a fresh instance bound to the given continuation and runs it at once, so
   * label is 0 and the body completes without suspending.
   */
  override fun invoke(scope: Any?, continuation: Any?): Any? {
    @Suppress("UNCHECKED_CAST")
    return PurchaseWebLauncher(fragment, url, continuation as Continuation<Any?>?)
      .invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    if (label != 0) {
      throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    // A failed incoming result is rethrown here before any navigation. requireContext then throws
    // if the fragment is not attached.
    result.getOrThrow()
    val context = fragment.requireContext()
    fragment.startActivity(AccessWebActivity.createIntent(context, url, "\u7acb\u5373\u8cfc\u8cb7"))
    return Unit
  }

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return PurchaseWebLauncher(fragment, url, completion as Continuation<Any?>) as Continuation<Unit>
  }
}
