package com.privovio.cunstomgroup.recyclerview.search

/**
 * Orders popular stocks by their rank, the first first.
 */
class HotSearchEntryComparator : Comparator<HotSearchEntry> {
    override fun compare(first: HotSearchEntry, second: HotSearchEntry): Int = first.rank.compareTo(second.rank)
}
