// Part of the stand-in server (stands in for the price APIs and the forex documents of Firestore):
// the prices themselves, a seeded random walk per instrument and time.
package server;

import java.util.Locale;
import java.util.Map;
import java.util.HashMap;

/**
 * The price of an instrument (first/second, e.g. EUR/USD, BTC/USD, AAPL/USD) at a time in seconds.
 * The log price is a sum of octaves of seeded value noise whose periods grow by 4 from 10 s and
 * whose amplitudes grow with the square root of the period, as a random walk's do, around a
 * starting level. The same instrument and time always give the same price, so a past bar never
 * changes, while the price at "now" moves with the clock.
 */
public final class PriceWalk {

    private static final long SEED = 0x6a616c766f6c696fL;
    private static final double BASE_PERIOD = 10;
    private static final int OCTAVES = 11;
    /** About 1% a day. */
    private static final double SIGMA = 0.01 / Math.sqrt(86400);
    /** Points inside a bar, besides its open and close, at which high and low are looked for. */
    private static final int BAR_SAMPLES = 24;

    /** Starting levels in US dollars of the currencies, metals and coins the app lists. */
    private static final Map<String, Double> USD_VALUE = new HashMap<>();

    static {
        USD_VALUE.put("USD", 1.0);
        USD_VALUE.put("EUR", 1.08);
        USD_VALUE.put("GBP", 1.27);
        USD_VALUE.put("AUD", 0.66);
        USD_VALUE.put("NZD", 0.61);
        USD_VALUE.put("CAD", 0.74);
        USD_VALUE.put("JPY", 0.0067);
        USD_VALUE.put("RUB", 0.011);
        USD_VALUE.put("XAU", 2000.0);
        USD_VALUE.put("XAG", 24.0);
        USD_VALUE.put("BTC", 40000.0);
        USD_VALUE.put("ETH", 2200.0);
        USD_VALUE.put("BCH", 250.0);
        USD_VALUE.put("LTC", 70.0);
        USD_VALUE.put("XRP", 0.55);
        USD_VALUE.put("DASH", 30.0);
        USD_VALUE.put("ZEC", 25.0);
    }

    private PriceWalk() {
    }

    /** Price of first in units of second at tSeconds, rounded to 5 decimals. */
    public static double price(String first, String second, double tSeconds) {
        String a = first.toUpperCase(Locale.ROOT);
        String b = second.toUpperCase(Locale.ROOT);
        double level = usdValue(a) / usdValue(b);
        return round(level * Math.exp(logOffset(hash(a + "/" + b), tSeconds)));
    }

    /**
     * Open, high, low and close of the bar [start, end) in seconds. A bar that is still running
     * at now ends at now, so its close is the current price.
     */
    public static double[] bar(String first, String second, long start, long end, long now) {
        long last = Math.min(end, now);
        double open = price(first, second, start);
        double close = price(first, second, last);
        double high = Math.max(open, close);
        double low = Math.min(open, close);
        for (int i = 1; i <= BAR_SAMPLES; i++) {
            double t = start + (last - start) * (double) i / (BAR_SAMPLES + 1);
            double p = price(first, second, t);
            high = Math.max(high, p);
            low = Math.min(low, p);
        }
        return new double[] {open, high, low, close};
    }

    /** A known level, or for an unknown symbol (a stock) one between 10 and 500 from its name. */
    private static double usdValue(String symbol) {
        Double value = USD_VALUE.get(symbol);
        if (value != null) {
            return value;
        }
        return 10 + 490 * unit(mix(hash(symbol)));
    }

    private static double logOffset(long instrument, double t) {
        double sum = 0;
        double period = BASE_PERIOD;
        for (int k = 0; k < OCTAVES; k++) {
            double x = t / period;
            long i = (long) Math.floor(x);
            double f = x - i;
            double smooth = f * f * (3 - 2 * f);
            double a = noise(instrument, k, i);
            double b = noise(instrument, k, i + 1);
            sum += SIGMA * Math.sqrt(period) * (a + (b - a) * smooth);
            period *= 4;
        }
        return sum;
    }

    /** Seeded value in [-1, 1) for one knot of one octave. */
    private static double noise(long instrument, int octave, long index) {
        long h = mix(SEED ^ instrument);
        h = mix(h ^ (octave * 0x9E3779B97F4A7C15L));
        h = mix(h ^ index);
        return unit(h) * 2 - 1;
    }

    private static double unit(long h) {
        return (h >>> 11) * 0x1.0p-53;
    }

    private static long mix(long z) {
        z += 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    private static long hash(String s) {
        long h = 0xcbf29ce484222325L;
        for (int i = 0; i < s.length(); i++) {
            h ^= s.charAt(i);
            h *= 0x100000001b3L;
        }
        return h;
    }

    private static double round(double value) {
        return Math.round(value * 100000d) / 100000d;
    }
}
