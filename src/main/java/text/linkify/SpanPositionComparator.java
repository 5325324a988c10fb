/*
 * Orders LinkifyCompat.b_2 items by ascending field c and breaks ties by descending field d; for
 * example, (c=4, d=9) sorts before (c=4, d=5), and any item with c=3 sorts before both.
 */
package text.linkify;

import androidx.core.text.util.LinkifyCompat;

import java.util.Comparator;

public final class SpanPositionComparator implements Comparator {
    public static final SpanPositionComparator INSTANCE = new SpanPositionComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        LinkifyCompat.b_2 first = (LinkifyCompat.b_2) obj;
        LinkifyCompat.b_2 second = (LinkifyCompat.b_2) obj2;
        String[] emptyStrings = LinkifyCompat.a;
        int firstStart = first.c;
        int secondStart = second.c;
        return firstStart < secondStart ? -1 : firstStart > secondStart ? 1 : Integer.compare(second.d, first.d);
    }
}
