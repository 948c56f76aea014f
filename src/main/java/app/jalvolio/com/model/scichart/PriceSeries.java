package app.jalvolio.com.model.scichart;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A list of PriceBar in time order. The column getters return new lists, one value per bar in the
 * same order, in the form the OHLC data series appends from.
 */
public class PriceSeries extends ArrayList<PriceBar> {

    public PriceSeries() {
    }

    public List<Date> getDateData() {
        List<Date> result = new ArrayList<>(size());
        for (PriceBar priceBar : this) {
            result.add(priceBar.getDate());
        }
        return result;
    }

    public List<Double> getOpenData() {
        List<Double> result = new ArrayList<>(size());
        for (PriceBar priceBar : this) {
            result.add(priceBar.getOpen());
        }
        return result;
    }

    public List<Double> getHighData() {
        List<Double> result = new ArrayList<>(size());
        for (PriceBar priceBar : this) {
            result.add(priceBar.getHigh());
        }
        return result;
    }

    public List<Double> getLowData() {
        List<Double> result = new ArrayList<>(size());
        for (PriceBar priceBar : this) {
            result.add(priceBar.getLow());
        }
        return result;
    }

    public List<Double> getCloseData() {
        List<Double> result = new ArrayList<>(size());
        for (PriceBar priceBar : this) {
            result.add(priceBar.getClose());
        }
        return result;
    }
}
