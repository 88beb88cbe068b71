/*
 * Runs a suspend lambda at once on the caller's thread, with the completion's context installed
 * for the call, and passes its outcome to the completion: a thrown error as failure, a direct
 * return as success, and nothing when the lambda suspended.
 */
package kotlinx.coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/*
 * Start executing coroutine immediately in the invoker's context.
 */
@Suppress("UNCHECKED_CAST")
internal fun <R, T> (suspend (R) -> T).startUndispatched(receiver: R, completion: Continuation<T>) {
    probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw from the body returns here, so the success branch below cannot also resume the
        // completion.
        completion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion by itself later
    if (value !== COROUTINE_SUSPENDED) {
        completion.resumeWith(Result.success(value as T))
    }
}
