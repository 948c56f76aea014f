// Stand-in for the SciChart library (not available here): a range of numbers.
package com.scichart.data.model;

public class DoubleRange implements IRange<Double> {

    private final Double min;
    private final Double max;

    public DoubleRange(Double min, Double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public Double getMin() {
        return min;
    }

    @Override
    public Double getMax() {
        return max;
    }
}
