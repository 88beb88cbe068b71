/*
 * Checks startUndispatched on a suspend lambda that takes one argument. Done is a bare completion
 * that records the result it was resumed with, so each test can see whether the start finished and
 * how. The three cases are: at once in the caller's thread with a ThreadLocal element in force;
 * with a failure when the block throws; and only after a suspended block is resumed later.
 */
package kotlinx.coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.asContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class UndispatchedStartTest {
    private class Done(override val context: CoroutineContext) : Continuation<Any?> {
        /**
         * Null means the completion has not been resumed yet.
         */
        var result: Result<Any?>? = null
        override fun resumeWith(result: Result<Any?>) {
            this.result = result
        }
    }

    @Test
    fun runsAtOnceInTheCallerWithTheContextElement() {
        val local = ThreadLocal<String>()
        // asContextElement sets local to "ctx" while the coroutine runs on a thread and puts back
        // the earlier value afterwards.
        val done = Done(local.asContextElement("ctx"))
        var thread: Thread? = null
        val block: suspend (Int) -> Any? = { thread = Thread.currentThread(); local.get() + it }
        block.startUndispatched(1, done)
        assertSame(Thread.currentThread(), thread)
        // "ctx" from the element plus the argument 1 gives "ctx1", which shows the element was in
        // force during the block.
        assertEquals(Result.success("ctx1"), done.result)
        // After the call returns, the thread's value is back to unset.
        assertNull(local.get())
    }

    @Test
    fun aThrowResumesWithTheFailure() {
        val error = IllegalStateException()
        val done = Done(EmptyCoroutineContext)
        val block: suspend (Unit) -> Any? = { throw error }
        block.startUndispatched(Unit, done)
        // The throw reaches the completion as a failed Result instead of escaping from
        // startUndispatched.
        assertSame(error, done.result!!.exceptionOrNull())
    }

    @Test
    fun aSuspendedBlockResumesTheCompletionItself() {
        var later: Continuation<Unit>? = null
        val done = Done(EmptyCoroutineContext)
        val block: suspend (Unit) -> Any? = { suspendCoroutine { later = it }; "late" }
        block.startUndispatched(Unit, done)
        // Suspending returns control to the caller without resuming done.
        assertNull(done.result)
        // Resuming runs the rest of the block at once, which then completes done with "late".
        later!!.resume(Unit)
        assertEquals(Result.success("late"), done.result)
    }
}
