/*
 * Immutable list of exactly one non-null element, where indexing, slicing, printing and iteration
 * all act on that single element.
 */
package com.bumptech.glide.repackaged.com.google.common.collect;

import com.bumptech.glide.repackaged.com.google.common.base.Preconditions;

public final class n_2<E> extends ImmutableList<E> {
    public final transient E b;

    public n_2(E element) {
        this.b = com.bumptech.glide.repackaged.com.google.common.base.Preconditions.checkNotNull(element);
    }

    @Override
    public E get(int index) {
        // Only index 0 passes, and any other index throws.
        Preconditions.checkElementIndex(index, 1);
        return this.b;
    }

    @Override
    public ImmutableList<E> subList(int fromIndex, int toIndex) {
        // The only valid pairs are (0,0), (0,1) and (1,1): equal bounds give the empty list, and
        // (0,1) returns this list itself.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, 1);
        return fromIndex == toIndex?ImmutableList.of():this;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public String toString() {
        String elementToString = this.b.toString();
        // The capacity counts the two brackets, so element text "a" yields "[a]" of length 3.
        return (new StringBuilder(2 + elementToString.length())).append('[').append(elementToString).append(']').toString();
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        return Iterators.singletonIterator(b);
    }
}
