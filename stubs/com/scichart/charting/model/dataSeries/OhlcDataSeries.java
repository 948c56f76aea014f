// Stand-in for the SciChart library (not available here): a series of open-high-low-close bars
// kept in lists.
package com.scichart.charting.model.dataSeries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OhlcDataSeries<TX, TY> implements IOhlcDataSeries<TX, TY> {

    private final List<TX> xValues = new ArrayList<>();
    private final List<TY> openValues = new ArrayList<>();
    private final List<TY> highValues = new ArrayList<>();
    private final List<TY> lowValues = new ArrayList<>();
    private final List<TY> closeValues = new ArrayList<>();

    /** The value classes are those of the chart's axes; the lists need nothing from them. */
    public OhlcDataSeries(Class<TX> xType, Class<TY> yType) {
    }

    @Override
    public void append(TX x, TY open, TY high, TY low, TY close) {
        xValues.add(x);
        openValues.add(open);
        highValues.add(high);
        lowValues.add(low);
        closeValues.add(close);
    }

    @Override
    public void append(Iterable<TX> x, Iterable<TY> open, Iterable<TY> high, Iterable<TY> low,
            Iterable<TY> close) {
        Iterator<TY> opens = open.iterator();
        Iterator<TY> highs = high.iterator();
        Iterator<TY> lows = low.iterator();
        Iterator<TY> closes = close.iterator();
        for (TX value : x) {
            append(value, opens.next(), highs.next(), lows.next(), closes.next());
        }
    }

    @Override
    public void update(int index, TY open, TY high, TY low, TY close) {
        openValues.set(index, open);
        highValues.set(index, high);
        lowValues.set(index, low);
        closeValues.set(index, close);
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
    public List<TY> getOpenValues() {
        return Collections.unmodifiableList(openValues);
    }

    @Override
    public List<TY> getHighValues() {
        return Collections.unmodifiableList(highValues);
    }

    @Override
    public List<TY> getLowValues() {
        return Collections.unmodifiableList(lowValues);
    }

    @Override
    public List<TY> getCloseValues() {
        return Collections.unmodifiableList(closeValues);
    }
}
