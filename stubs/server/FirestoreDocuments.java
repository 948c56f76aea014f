// Part of the stand-in server: stands in for the Firestore project that holds the forex prices,
// the documents current/<pair> {value, timestamp} and candles/<pair>/<timeframe>/<X>
// {X, Y:[open, high, low, close, close]}, computed from PriceWalk at request time.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers GET /firestore/<path>. A path of an even number of segments is a document:
 * {"id":..., "exists":true|false, "data":{...}}. An odd number is a collection, answered as
 * {"documents":[{"id":..., "data":{...}}...]} after the query parameters orderBy=<field>,
 * direction=ASCENDING|DESCENDING and limit=<n> are applied; without orderBy documents come in id
 * order. Integers are written as JSON integers and prices always with a decimal point, so a
 * client can tell Long from Double as Firestore does.
 */
final class FirestoreDocuments {

    /** Bars in each candles collection, the last one running now. */
    private static final int CANDLES = 60;
    private static final Map<String, Long> TIMEFRAMES = new LinkedHashMap<>();

    static {
        TIMEFRAMES.put("1minute", 60L);
        TIMEFRAMES.put("5minutes", 300L);
        TIMEFRAMES.put("15minutes", 900L);
        TIMEFRAMES.put("1hour", 3600L);
        TIMEFRAMES.put("8hours", 8 * 3600L);
        TIMEFRAMES.put("1day", 86400L);
        TIMEFRAMES.put("7days", 7 * 86400L);
        TIMEFRAMES.put("1month", 30 * 86400L);
    }

    private FirestoreDocuments() {
    }

    static Object answer(List<String> segments, Map<String, String> query, long now) {
        if (segments.isEmpty()) {
            return null;
        }
        if (segments.size() % 2 == 0) {
            return document(segments, now);
        }
        List<Map<String, Object>> documents = collection(segments, now);
        String orderBy = query.get("orderBy");
        if (orderBy != null) {
            List<Map<String, Object>> withField = new ArrayList<>();
            for (Map<String, Object> document : documents) {
                if (data(document).containsKey(orderBy)) {
                    withField.add(document);
                }
            }
            documents = withField;
            Comparator<Map<String, Object>> order = Comparator.comparingDouble(d -> ((Number) data(d).get(orderBy)).doubleValue());
            if ("DESCENDING".equals(query.get("direction"))) {
                order = order.reversed();
            }
            documents.sort(order);
        }
        String limit = query.get("limit");
        if (limit != null) {
            int n = Integer.parseInt(limit);
            if (n < 0) {
                throw new IllegalArgumentException("limit must not be negative");
            }
            documents = documents.subList(0, Math.min(n, documents.size()));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("documents", documents);
        return answer;
    }

    private static Object document(List<String> segments, long now) {
        String id = segments.get(segments.size() - 1);
        Map<String, Object> data = null;
        if (segments.size() == 2 && segments.get(0).equals("current")) {
            String[] pair = splitPair(id);
            data = new LinkedHashMap<>();
            data.put("value", PriceWalk.price(pair[0], pair[1], now));
            data.put("timestamp", now);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", id);
        answer.put("exists", data != null);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    /** The documents of a collection in id order; only candles/<pair>/<timeframe> holds any. */
    private static List<Map<String, Object>> collection(List<String> segments, long now) {
        List<Map<String, Object>> documents = new ArrayList<>();
        if (segments.size() != 3 || !segments.get(0).equals("candles")) {
            return documents;
        }
        Long seconds = TIMEFRAMES.get(segments.get(2));
        if (seconds == null) {
            return documents;
        }
        String[] pair = splitPair(segments.get(1));
        long current = now / seconds * seconds;
        for (long start = current - (CANDLES - 1) * seconds; start <= current; start += seconds) {
            double[] ohlc = PriceWalk.bar(pair[0], pair[1], start, start + seconds, now);
            List<Object> y = new ArrayList<>();
            Collections.addAll(y, ohlc[0], ohlc[1], ohlc[2], ohlc[3], ohlc[3]);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("X", start);
            data.put("Y", y);
            Map<String, Object> document = new LinkedHashMap<>();
            document.put("id", String.valueOf(start));
            document.put("data", data);
            documents.add(document);
        }
        return documents;
    }

    /** "EUR_USD" gives EUR and USD: the app joins a pair with "_". */
    private static String[] splitPair(String id) {
        return id.split("_");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(Map<String, Object> document) {
        return (Map<String, Object>) document.get("data");
    }
}
