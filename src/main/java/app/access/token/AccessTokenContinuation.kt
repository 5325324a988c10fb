package app.access.token

import com.privovio.accessweb.model.WebAccessTokenRepositoryImpl
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AccessTokenContinuation(
  private val repository: WebAccessTokenRepositoryImpl,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

  var label = 0
  var result: Result<Any?> = Result.success(null)

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    val res: Any? = repository.getAccessToken(this)
    // COROUTINE_SUSPENDED is passed up unchanged so the caller suspends too; any other value is
    // the token itself, which resumeWith wraps as a success.
    if (res === COROUTINE_SUSPENDED) return res
    return res
  }
}
