/*
 * Walks an Array<T> front to back through the generic Iterator; index is the next position to
 * read.
 */
package app.iterators

import java.util.NoSuchElementException

/**
 * An iterator over an array of objects.
 */
class ObjectArrayIterator<T>(val array: Array<T>) : Iterator<T> {

    var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment from the failed read, so with size 3 index goes 4 back to 3.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
