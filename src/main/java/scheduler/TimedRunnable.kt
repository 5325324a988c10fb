/*
 * Wraps a Runnable with a run time so that it can sit in a kotlinx ThreadSafeHeap, ordered by time
 * and then by sequence number; run is delegated to the wrapped runnable.
 */
package scheduler

import kotlinx.coroutines.internal.ThreadSafeHeap
import kotlinx.coroutines.internal.ThreadSafeHeapNode

class TimedRunnable(
    val runnable: Runnable,
    val sequenceNumber: Long = 0L,
    /**
     * The next time to run the runnable
     */
    @JvmField val time: Long = 0L
) : Comparable<TimedRunnable>,
    Runnable by runnable,
    ThreadSafeHeapNode {

    /**
     * Required by ThreadSafeHeapNode.
     */
    override var heap: ThreadSafeHeap<*>? = null
    override var index: Int = 0

    /**
     * Equal times fall back to sequenceNumber: tasks at time 100 with sequence numbers 3 and 5
     * order 3 first.
     */
    override fun compareTo(other: TimedRunnable): Int {
        return if (time == other.time) {
            sequenceNumber.compareTo(other.sequenceNumber)
        } else {
            time.compareTo(other.time)
        }
    }

    override fun toString(): String = "TimedRunnable(time=$time, run=$runnable)"
}
