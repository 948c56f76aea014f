// Part of the stand-in server: stands in for the two price APIs the app requests (the crypto
// history/multi-price API and the stock chart API), answering in the shapes the app parses, with
// prices from PriceWalk.
package server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes a request path to one of four answer builders and fills each answer with PriceWalk prices
 * for a symbol and a time span. Crypto history bars start at whole multiples of the bar length in
 * seconds, ending with the bar that holds now. Stock rows are UTC calendar days with Saturdays and
 * Sundays skipped.
 */
final class PriceApi {

    private static final long DAY = 86400;
    private static final int MAX_LIMIT = 2000;
    private static final Pattern CHART = Pattern.compile("/stable/stock/([^/]+)/chart/(\\d+)m");

    private PriceApi() {
    }

    /** The answer for a /data/ or /stable/stock/ path, or null when there is no such path. */
    static Object answer(String path, Map<String, String> query, long now) {
        switch (path) {
            case "/data/histominute":
                return history(query, 60, now);
            case "/data/histohour":
                return history(query, 3600, now);
            case "/data/histoday":
                return history(query, DAY, now);
            case "/data/pricemultifull":
                return priceMultiFull(query, now);
            case "/stable/stock/market/batch":
                return batch(query, now);
            default:
                Matcher chart = CHART.matcher(path);
                if (chart.matches()) {
                    return chart(chart.group(1), Integer.parseInt(chart.group(2)), now);
                }
                return null;
        }
    }

    /** {"Response":"Success","Data":[{time,open,high,low,close}...]}: limit bars, the last one running now. */
    private static Object history(Map<String, String> query, long barSeconds, long now) {
        String fsym = query.get("fsym");
        String tsym = query.get("tsym");
        Integer limit = parseLimit(query.get("limit"));
        if (fsym == null || fsym.isEmpty() || tsym == null || tsym.isEmpty()) {
            return error("fsym and tsym are required params.");
        }
        if (limit == null) {
            return error("limit must be a whole number from 1 to " + MAX_LIMIT + ".");
        }
        long current = now / barSeconds * barSeconds;
        List<Object> data = new ArrayList<>();
        for (long start = current - (limit - 1) * barSeconds; start <= current; start += barSeconds) {
            double[] ohlc = PriceWalk.bar(fsym, tsym, start, start + barSeconds, now);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("time", start);
            row.put("open", ohlc[0]);
            row.put("high", ohlc[1]);
            row.put("low", ohlc[2]);
            row.put("close", ohlc[3]);
            data.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Response", "Success");
        answer.put("Data", data);
        return answer;
    }

    /** RAW.<SYM>.<CUR> with PRICE, LASTUPDATE (s), HIGH24HOUR, LOW24HOUR and CHANGEPCT24HOUR. */
    private static Object priceMultiFull(Map<String, String> query, long now) {
        String fsyms = query.get("fsyms");
        String tsyms = query.get("tsyms");
        if (fsyms == null || fsyms.isEmpty() || tsyms == null || tsyms.isEmpty()) {
            return error("fsyms and tsyms are required params.");
        }
        Map<String, Object> raw = new LinkedHashMap<>();
        for (String fsym : fsyms.split(",")) {
            Map<String, Object> bySymbol = new LinkedHashMap<>();
            for (String tsym : tsyms.split(",")) {
                double price = PriceWalk.price(fsym, tsym, now);
                double dayAgo = PriceWalk.price(fsym, tsym, now - DAY);
                double high = Math.max(price, dayAgo);
                double low = Math.min(price, dayAgo);
                // The 24-hour high and low come from prices sampled every 300 seconds plus both
                // ends of the day, so a swing between samples is missed, unlike an exchange's true
                // extremes.
                for (long t = now - DAY + 300; t < now; t += 300) {
                    double p = PriceWalk.price(fsym, tsym, t);
                    high = Math.max(high, p);
                    low = Math.min(low, p);
                }
                Map<String, Object> values = new LinkedHashMap<>();
                values.put("PRICE", price);
                values.put("LASTUPDATE", now);
                values.put("HIGH24HOUR", high);
                values.put("LOW24HOUR", low);
                values.put("CHANGEPCT24HOUR", (price - dayAgo) / dayAgo * 100);
                bySymbol.put(tsym, values);
            }
            raw.put(fsym, bySymbol);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("RAW", raw);
        return answer;
    }

    /** A top-level array of weekday bars {date,open,high,low,close} over the last months, up to today. */
    private static Object chart(String symbol, int months, long now) {
        LocalDate today = LocalDate.ofEpochDay(Math.floorDiv(now, DAY));
        LocalDate from = today.minusMonths(months);
        List<Object> rows = new ArrayList<>();
        for (LocalDate day = from.plusDays(1); !day.isAfter(today); day = day.plusDays(1)) {
            // Every weekday counts as a trading day here, market holidays included, unlike a real
            // exchange calendar.
            if (isWeekday(day)) {
                rows.add(dayRow(symbol, day, now, null));
            }
        }
        return rows;
    }

    /**
     * {<SYM>:{"chart":[...]}} for each symbol, the chart holding the last `last` weekday bars with
     * their changePercent from the weekday before (the app asks for types=chart only).
     */
    private static Object batch(Map<String, String> query, long now) {
        String symbols = query.get("symbols");
        Integer last = parseLimit(query.get("last"));
        if (symbols == null || symbols.isEmpty() || last == null) {
            return null;
        }
        LocalDate today = LocalDate.ofEpochDay(Math.floorDiv(now, DAY));
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String symbol : symbols.split(",")) {
            List<LocalDate> days = new ArrayList<>();
            for (LocalDate day = today; days.size() < last; day = day.minusDays(1)) {
                if (isWeekday(day)) {
                    days.add(0, day);
                }
            }
            List<Object> chart = new ArrayList<>();
            for (LocalDate day : days) {
                LocalDate before = day.minusDays(1);
                while (!isWeekday(before)) {
                    before = before.minusDays(1);
                }
                chart.add(dayRow(symbol, day, now, before));
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("chart", chart);
            answer.put(symbol, entry);
        }
        return answer;
    }

    private static Map<String, Object> dayRow(String symbol, LocalDate day, long now, LocalDate before) {
        long start = day.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        double[] ohlc = PriceWalk.bar(symbol, "USD", start, start + DAY, now);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("date", day.toString());
        row.put("open", ohlc[0]);
        row.put("high", ohlc[1]);
        row.put("low", ohlc[2]);
        row.put("close", ohlc[3]);
        if (before != null) {
            long beforeStart = before.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
            double previousClose = PriceWalk.bar(symbol, "USD", beforeStart, beforeStart + DAY, now)[3];
            row.put("changePercent", (ohlc[3] - previousClose) / previousClose * 100);
        }
        return row;
    }

    private static boolean isWeekday(LocalDate day) {
        return day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    private static Integer parseLimit(String value) {
        try {
            int limit = Integer.parseInt(value);
            return limit >= 1 && limit <= MAX_LIMIT ? limit : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Object error(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Response", "Error");
        answer.put("Message", message);
        return answer;
    }
}
