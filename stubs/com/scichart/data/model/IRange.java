// Stand-in for the SciChart library (not available here): a range from min to max.
package com.scichart.data.model;

public interface IRange<T extends Comparable<T>> {
}
