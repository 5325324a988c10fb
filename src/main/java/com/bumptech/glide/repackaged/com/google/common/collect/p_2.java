/*
 * Wraps an iterator and converts each element it yields through the abstract a(F), passing hasNext
 * and remove straight through to the backing iterator.
 */
package com.bumptech.glide.repackaged.com.google.common.collect;

import com.bumptech.glide.repackaged.com.google.common.base.Preconditions;

import java.util.Iterator;

public abstract class p_2<F, T> implements Iterator<T> {
    public final Iterator<? extends F> a;

    public p_2(Iterator<? extends F> backingIterator) {
        this.a = Preconditions.checkNotNull(backingIterator);
    }

    abstract T a(F original);

    @Override
    public final boolean hasNext() {
        return this.a.hasNext();
    }

    @Override
    public final T next() {
        // Conversion is lazy, with one element converted per next() call.
        return this.a(this.a.next());
    }

    @Override
    public final void remove() {
        this.a.remove();
    }
}
