// Stand-in for the SciChart library (not available here): a series of x, y points kept in lists.
package com.scichart.charting.model.dataSeries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XyDataSeries<TX, TY> implements IXyDataSeries<TX, TY> {

    private final List<TX> xValues = new ArrayList<>();
    private final List<TY> yValues = new ArrayList<>();

    /** The value classes are those of the chart's axes; the lists need nothing from them. */
    public XyDataSeries(Class<TX> xType, Class<TY> yType) {
    }

    @Override
    public void append(TX x, TY y) {
        xValues.add(x);
        yValues.add(y);
    }

    @Override
    public void setAcceptsUnsortedData(boolean acceptsUnsortedData) {
    }

    @Override
    public int getCount() {
        return xValues.size();
    }

    @Override
    public List<TX> getXValues() {
        return Collections.unmodifiableList(xValues);
    }

    @Override
    public List<TY> getYValues() {
        return Collections.unmodifiableList(yValues);
    }

    @Override
    public void clear() {
        xValues.clear();
        yValues.clear();
    }
}
