/*
 * Holds a single key-value pair as an immutable bidirectional map, with the key in e and the value
 * in f. Lookups compare the argument to the stored key or value with equals, and the set views
 * each wrap that one entry. inverse() builds the swapped map on its first call and passes this map
 * in as that map's inverse, so the two refer to each other.
 */
package com.bumptech.glide.repackaged.com.google.common.collect;

import java.util.Map;

public final class m_2<K, V> extends ImmutableBiMap<K, V> {
    public final transient K e;
    public final transient V f;
    public transient ImmutableBiMap<V, K> g;

    public m_2(K singleKey, V singleValue) {
        androidx.appcompat.widget.k_2.a(singleKey, singleValue);
        this.e = singleKey;
        this.f = singleValue;
    }

    /**
     * Skips the call made by the first constructor and stores the third argument directly as this
     * map's cached inverse.
     */
    public m_2(K key, V value, ImmutableBiMap<V, K> inverse) {
        this.e = key;
        this.f = value;
        this.g = inverse;
    }

    @Override
    public V get(Object key) {
        // A null key gives null here, since e.equals(null) is false.
        return this.e.equals(key) ? this.f : null;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public boolean containsKey(Object key) {
        return this.e.equals(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return this.f.equals(value);
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public ImmutableSet<Map.Entry<K, V>> d() {
        return ImmutableSet.of(Maps.immutableEntry(e, f));
    }

    @Override
    public ImmutableSet<K> e() {
        return ImmutableSet.of(e);
    }

    @Override
    public ImmutableBiMap<V, K> inverse() {
        ImmutableBiMap<V, K> result = this.g;
        if(result == null) {
            // Reversing twice returns this same object, because the new map keeps this as its own
            // cached inverse.
            return this.g = new m_2<>(this.f, this.e, this);
        }
        return result;
    }
}
