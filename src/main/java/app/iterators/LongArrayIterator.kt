/*
 * Reads a LongArray front to back; index is the next position to read.
 */
package app.iterators

import java.util.NoSuchElementException

class LongArrayIterator(val array: LongArray) : LongIterator() {

    var index = 0

    override fun hasNext(): Boolean = index < array.size
    override fun nextLong(): Long {
        try {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment from the failed read so index stays at array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
