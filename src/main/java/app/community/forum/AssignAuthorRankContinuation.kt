/*
 * Works out an author's rank for one forum post as a suspend block run in a CoroutineScope, and
 * returns a new post whose header author carries Owner, Supervisor or Normal. The ForumPageManager
 * supplies ownerId and supervisorIds. invoke makes a fresh instance through create and runs it to
 * the end at once, because the block never suspends.
 */
package app.community.forum

import com.privovio.community.model.forum.ForumPageManager
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class AssignAuthorRankContinuation(
    val `this$0`: ForumPageManager,
    val `$post`: ForumPost,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Only state 0 runs the block; any other value means resume was reached without invoke.
     */
    var label: Int = 0

    public override fun invokeSuspend(`result`: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // A failed result passed in is rethrown here before any ranking is done.
                `result`.getOrThrow()

                // An ownerId of -1 skips ranking and hands back the post exactly as given.
                if (`this$0`.ownerId == -1L) {
                    return `$post`
                }
                val pointJackpotPost: ForumPost = `$post`
                val countValue: Long =
                    `$post`.header.author.id
                // Owner is tested before supervisorIds, so an id in both gets Owner. With ownerId
                // 7, author 7 is Owner, author 9 listed in supervisorIds is Supervisor, and anyone
                // else is Normal.
                return if (countValue == `this$0`.ownerId) {
                    pointJackpotPost.copy(
                        header = pointJackpotPost.header.copy(
                            author = `$post`.header.author.copy(
                                ranking = Author.UserRanking.Owner
                            )
                        )
                    )
                } else if (`this$0`.supervisorIds.contains(countValue)) {
                    pointJackpotPost.copy(
                        header = pointJackpotPost.header.copy(
                            author = `$post`.header.author.copy(
                                ranking = Author.UserRanking.Supervisor
                            )
                        )
                    )
                } else {
                    pointJackpotPost.copy(
                        header = pointJackpotPost.header.copy(
                            author = `$post`.header.author.copy(
                                ranking = Author.UserRanking.Normal
                            )
                        )
                    )
                }
            }
            else -> {
                throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
            }
        }
    }

    /**
     * The value argument is ignored; the new instance reuses the same manager and post.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AssignAuthorRankContinuation(`this$0`, `$post`, completion)
    }

    override fun invoke(p: CoroutineScope, c: Continuation<Any?>): Any? {
        return (create(p, c) as AssignAuthorRankContinuation).invokeSuspend(Result.success(Unit))
    }
}
