// Stands in for the hidden platform class com.android.internal.util.Predicate, which Fresco 0.12 loads and
// android-all 35 no longer holds.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
