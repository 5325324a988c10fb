/*
 * Immutable set of exactly one element, whose hash code is cached in c after first use or supplied
 * up front by the second constructor.
 */
package com.bumptech.glide.repackaged.com.google.common.collect;

import com.bumptech.glide.repackaged.com.google.common.base.Preconditions;

public final class o_2<E> extends ImmutableSet<E> {
    public final transient E b;
    public transient int c;

    public o_2(E element) {
        this.b = com.bumptech.glide.repackaged.com.google.common.base.Preconditions.checkNotNull(element);
    }

    /**
     * Takes the element unchecked along with a precomputed hash, and the element must be non-null
     * because contains and hashCode call methods on it.
     */
    public o_2(E element, int cachedHashCode) {
        this.b = element;
        this.c = cachedHashCode;
    }

    @Override
    public boolean contains(Object target) {
        return this.b.equals(target);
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
    public UnmodifiableIterator<E> iterator() {
        return Iterators.singletonIterator(this.b);
    }

    @Override
    public final int hashCode() {
        int code = this.c;
        // Zero marks the hash as not yet computed, so an element whose hash really is 0 is
        // rehashed on every call.
        if(code == 0) {
            code = this.b.hashCode();
            this.c = code;
        }

        return code;
    }

    @Override
    public boolean f() {
        return this.c != 0;
    }

    @Override
    public String toString() {
        String elementToString = this.b.toString();
        return (new StringBuilder(2 + elementToString.length())).append('[').append(elementToString).append(']').toString();
    }

    @Override
    public int a(Object[] dst, int offset) {
        // Writes the one element at offset and returns the next free index: offset 3 returns 4.
        dst[offset] = this.b;
        return offset + 1;
    }
}
