package util.format

/** Formats [pattern] with the first [count] entries of [args]. */
fun stringFormat(args: Array<Any?>, count: Int, pattern: String, expression: String): String =
    String.format(pattern, *args.copyOf(count))
