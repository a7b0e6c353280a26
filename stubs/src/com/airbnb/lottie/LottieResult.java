// Stand-in for Lottie (not available here): the result of loading a composition.
package com.airbnb.lottie;

public final class LottieResult<V> {
    private final V value;

    public LottieResult(V value) {
        this.value = value;
    }

    public V getValue() {
        return value;
    }
}
