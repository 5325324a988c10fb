/*
 * Stateless singleton Supplier; each call to get() constructs and returns a new Utf8Old.a_2, so
 * two calls never yield the same object.
 */
package app.buffer;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import java.util.function.Supplier;

/**
 * Supplies a fresh per-thread {@code Utf8Old} helper instance.
 */
public final class ThreadLocalUtf8Supplier implements Supplier {

    public static final ThreadLocalUtf8Supplier INSTANCE = new ThreadLocalUtf8Supplier();

    @Override
    public Object get() {
        ThreadLocal<Utf8Old.a_2> cache = Utf8Old.b;
        return new Utf8Old.a_2();
    }
}
