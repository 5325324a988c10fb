/*
 * Marks the characters from start up to, not including, end in a char buffer; limit is set to the
 * buffer size once, at construction.
 */
package app.text

class CharSegment {
    var limit: Int = 0
    var buffer: CharArray
    var start: Int = 0
    var end: Int = 0


    constructor( initBuffer: CharArray,  start: Int,  end: Int) {
        this.buffer = initBuffer
        this.start = start
        this.end = end

        this.limit = initBuffer.size
    }

    fun length(): Int {
        return this.end - this.start
    }

    /**
     * Buffer size minus segment length, so size 10, start 2, end 5 gives 7.
     */
    fun remaining(): Int {
        return this.limit - this.length()
    }

    override fun toString(): String {
        return StringBuilder().apply { append(this@CharSegment.buffer, this@CharSegment.start, this@CharSegment.length()) }.toString()
    }

}
