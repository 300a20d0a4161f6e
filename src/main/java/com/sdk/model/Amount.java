package com.sdk.model;

/**
 * An amount of money in major units (12.34 is twelve pounds and thirty-four pence).
 */
public final class Amount {
    private final Double value;

    public Amount(double value) {
        this.value = value;
    }

    public Double getValue() {
        return value;
    }

    public boolean isEqualTo(double other) {
        return value == other;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Amount && value.equals(((Amount) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "Amount(" + value + ")";
    }
}
