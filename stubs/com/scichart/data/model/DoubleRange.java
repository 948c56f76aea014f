// Stand-in for the SciChart library (not available here): a range of numbers. Nothing reads its
// ends here, so it keeps none.
package com.scichart.data.model;

public class DoubleRange implements IRange<Double> {
}
