/*
 * Each constant wraps a curve of elapsed time t. All three give 0 at t = 0 and 1 at t = 1 and slow
 * down toward the end.
 */
package code.miaware.api.utils.animation;

import java.util.function.DoubleUnaryOperator;

import lombok.RequiredArgsConstructor;

/**
 * Maps the elapsed part of an animation (0 to 1) to its eased progress (0 to 1).
 */
@RequiredArgsConstructor
public enum Easing {
    QUINT_OUT(t -> 1 - Math.pow(1 - t, 5)),
    /**
     * The formula alone gives only 1 - 2^-10 at t = 1, so t >= 1 is pinned to exactly 1.
     */
    EXPO_OUT(t -> t >= 1 ? 1 : 1 - Math.pow(2, -10 * t)),
    CUBIC_OUT(t -> 1 - Math.pow(1 - t, 3));

    private final DoubleUnaryOperator function;

    public double apply(double t) {
        return function.applyAsDouble(t);
    }
}
