// The stand-in server: stands in for the hosts the app talks to, the content host (/json/), the
// price APIs (/data/, /stable/stock/), the forex Firestore project (/firestore/) and the Realtime
// Database (/rtdb/), on one local port, with the JDK's HTTP server.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Start with {@link #start(int, File)} (port 0 picks a free one) and point the app at
 * http://127.0.0.1:{@link #port()} through the system property jalvolio.server; {@link #stop()}
 * ends it.
 * Every answer is computed from the request when it arrives: the documents and strings are read
 * from the project directory, prices from {@link PriceWalk} at the current time, and the database
 * tree lives in this server's memory. Unknown paths answer 404.
 */
public final class StubServer {

    private static final Pattern DOCUMENT = Pattern.compile("/json/(content|tests)_([A-Za-z0-9_-]+)\\.json");
    private static final Pattern STRING_VALUES = Pattern.compile("/json/string_values_([A-Za-z0-9_-]+)\\.json");

    /**
     * The keys of the string_values document, those SplashScreen reads, each answered with the
     * app string of the same name.
     */
    private static final List<String> STRING_KEYS = Arrays.asList(
            "nav_main", "nav_review", "simulator_trade", "unlock", "study_title", "courses_end",
            "courses_time_reading", "courses_earn", "courses_min", "simulator_block_description",
            "simulator_block_ok", "simulator_block_title1", "simulator_block_title2", "start_trading",
            "lessons_questions", "lesson_earn", "lesson_get_earn", "next", "back_to_lessons",
            "next_question", "next_lesson", "quiz_questions", "correct", "incorrect",
            "simulator_bottom_market", "simulator_bottom_deal", "simulator_bottom_broker",
            "simulator_bottom_purse", "simulator_bottom_top_traders", "simulator_best_traders",
            "login_with_fb", "logout_top", "simulator_operations", "simulator_market_weekend",
            "simulator_difference_by_day", "simulator_current_price_new", "simulator_open_down_new",
            "simulator_open_up_new", "simulator_no_data", "simulator_date_and_time", "simulator_summa",
            "simulator_total_balance", "simulator_tool", "simulator_profit_and_info_about_deal",
            "simulator_info_about_deal", "simulator_not_close_deal", "simulator_not_open_deal",
            "simulator_active_deals", "simulator_inactive_deals", "simulator_closed_deal_info",
            "simulator_closed_deal_chart", "simulator_closed_deal_open_price",
            "simulator_closed_deal_close_price", "simulator_closed_deal_info_number",
            "simulator_closed_deal_info_volume", "simulator_closed_deal_info_direction",
            "simulator_closed_deal_info_date_opened", "simulator_closed_deal_info_date_closed",
            "simulator_closed_deal_info_price_opened", "simulator_closed_deal_info_price_closed",
            "simulator_closed_deal_info_getting_profit", "simulator_closed_deal_info_commission",
            "simulator_closed_deal_info_commission_for_perform_deal",
            "simulator_take_profit_and_stop_loss", "simulator_close_deal",
            "simulator_deal_has_closed_with_result", "simulator_dialog_close_deal_cancel",
            "simulator_dialog_close_deal_done", "simulator_dialog_success_deal_title",
            "simulator_dialog_success_deal_profit", "simulator_dialog_success_deal_description",
            "simulator_dialog_success_deal_button_open_demo",
            "simulator_dialog_success_deal_button_close", "simulator_dialog_close_deal_confirmation",
            "simulator_dialog_close_deal_hint", "simulator_all_deals", "simulator_profit_deals",
            "simulator_open_deal_direction", "simulator_open_deal_summa",
            "simulator_open_deal_multiplier", "simulator_open_deal_commission",
            "simulator_open_deal_wrong_open_price", "simulator_open_deal_enter_sum",
            "simulator_open_deal_enter_multiplier", "simulator_open_deal_sum_higher_than_balance",
            "simulator_open_deal_hint", "simulator_open_deal_edit", "simulator_open_deal_close",
            "simulator_wallet_balance", "simulator_wallet_score", "simulator_wallet_profit",
            "simulator_wallet_invested", "simulator_wallet_free", "simulator_wallet_total",
            "simulator_wallet_operations", "simulator_wallet_button", "simulator_wallet_bonus_hint1",
            "simulator_wallet_bonus_hint2", "simulator_wallet_bonus_action",
            "simulator_dialog_take_profit_stop_loss_title",
            "simulator_dialog_take_profit_stop_loss_cancel",
            "simulator_dialog_take_profit_stop_loss_set", "simulator_tooltip1", "simulator_tooltip2",
            "simulator_tooltip4", "simulator_tooltip5", "simulator_tooltip7", "simulator_tooltip8",
            "notification_category", "notification_bonus_title", "notification_bonus_summary",
            "notification_deal_title", "notification_deal_summary", "notification_bonus_text",
            "notification_bonus_close_deal_text_start", "notification_bonus_close_deal_success",
            "notification_bonus_close_deal_fail", "unable_to_set_stop_loss_when_open_deal",
            "unable_to_set_stop_loss_when_edit_deal", "unable_to_set_take_profit_when_edit_deal",
            "rate_app_dialog_message", "rate_app_cancel", "rate_app_later", "rate_app_rate",
            "rate_app_dialog_message_on_google_play", "rate_app_on_google_play", "start_trade",
            "simulator_unblock_title1", "simulator_unblock_title2", "simulator_unblock_ok",
            "simulator_unblock_description", "simulator_balance", "recommend", "broker_overview",
            "bonus_title", "bonus_subtitle", "bonus_description", "bonus_button",
            "top_trader_bonus_title", "timeframe", "simulator_success_deal_subtitle",
            "simulator_success_deal_description", "simulator_success_btn_open_demo",
            "simulator_success_btn_ok", "beginner_bonus_title", "beginner_bonus_subtitle",
            "nav_settings", "menu_language", "notification_language_title",
            "notification_language_summary", "notification_language_dialog",
            "courses_time_watching", "title_forex", "title_crypto", "title_cfd", "title_video",
            "courses_lessons", "rating_new_title1", "rating_new_title2", "rating_new_description",
            "rating_new_ok", "rating_new_cancel", "currency_type_forex", "currency_type_cfd",
            "currency_type_crypto", "chart_type", "chart_type_candlestick", "chart_type_line");

    private final HttpServer http;
    private final ExecutorService executor;
    private final File projectDir;
    private final RealtimeTree tree = new RealtimeTree();

    private StubServer(HttpServer http, ExecutorService executor, File projectDir) {
        this.http = http;
        this.executor = executor;
        this.projectDir = projectDir;
    }

    /**
     * Serves on 127.0.0.1:port (0: a free port) until {@link #stop()}. projectDir is the
     * project's root (the one holding src/main); null means the working directory.
     */
    public static StubServer start(int port, File projectDir) {
        File dir = projectDir != null ? projectDir : new File(System.getProperty("user.dir"));
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot serve on port " + port, e);
        }
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        StubServer server = new StubServer(http, executor, dir);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    /** The port served, the one picked when started with 0. */
    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            long now = System.currentTimeMillis() / 1000;
            Object answer;
            // Paths are used as they come, so the .json suffix that the Realtime Database REST API
            // requires on every path becomes part of the last key here rather than being stripped.
            if (path.startsWith("/rtdb/")) {
                answer = realtime(method, segments(path.substring("/rtdb".length())), query, readBody(exchange));
                body = Json.write(answer);
            } else if (!method.equals("GET")) {
                status = 405;
                body = "{\"error\":\"only GET here\"}";
            } else if (path.startsWith("/json/")) {
                body = content(path);
            } else if (path.startsWith("/data/") || path.startsWith("/stable/stock/")) {
                answer = PriceApi.answer(path, query, now);
                body = answer == null ? null : Json.write(answer);
            } else if (path.startsWith("/firestore/")) {
                answer = FirestoreDocuments.answer(segments(path.substring("/firestore".length())), query, now);
                body = answer == null ? null : Json.write(answer);
            } else {
                body = null;
            }
            if (body == null) {
                status = 404;
                body = "{\"error\":\"not found\"}";
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            body = Json.write(Map.of("error", String.valueOf(e.getMessage())));
        } catch (Exception e) {
            status = 500;
            body = Json.write(Map.of("error", String.valueOf(e)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The bundled documents of src/main/assets, and the string values from src/main/res. */
    private String content(String path) throws Exception {
        Matcher document = DOCUMENT.matcher(path);
        if (document.matches()) {
            File file = new File(projectDir, "src/main/assets/" + document.group(1) + "_" + document.group(2) + ".json");
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        }
        Matcher strings = STRING_VALUES.matcher(path);
        if (strings.matches()) {
            return stringValues(strings.group(1));
        }
        return null;
    }

    /**
     * {"data":{...}} with each key SplashScreen reads, valued by the app's string of that name:
     * values-<lang> where it has one, else the default (English) values. A key whose string the
     * app lacks is left out.
     */
    private String stringValues(String lang) throws Exception {
        Map<String, String> strings = readStrings(new File(projectDir, "src/main/res/values/strings.xml"));
        strings.putAll(readStrings(new File(projectDir, "src/main/res/values-" + lang + "/strings.xml")));
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : STRING_KEYS) {
            String value = strings.get(key);
            if (value != null) {
                data.put(key, value);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", data);
        return Json.write(answer);
    }

    private static Map<String, String> readStrings(File file) throws Exception {
        Map<String, String> strings = new LinkedHashMap<>();
        if (!file.isFile()) {
            return strings;
        }
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                .getDocumentElement().getElementsByTagName("string");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element element = (Element) nodes.item(i);
            strings.put(element.getAttribute("name"), resourceText(element.getTextContent()));
        }
        return strings;
    }

    /**
     * A string resource's text as the app sees it: whitespace outside double quotes collapsed and
     * trimmed, the quotes dropped, and backslash escapes (\n, \t, \', \", \\, a backslash-u with four hex digits) applied.
     */
    private static String resourceText(String raw) {
        StringBuilder out = new StringBuilder();
        boolean quoted = false;
        boolean space = false;
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '"') {
                quoted = !quoted;
                continue;
            }
            if (!quoted && Character.isWhitespace(c)) {
                space = true;
                continue;
            }
            if (space && out.length() > 0) {
                out.append(' ');
            }
            space = false;
            if (c == '\\' && i + 1 < raw.length()) {
                char escaped = raw.charAt(++i);
                if (escaped == 'n') {
                    out.append('\n');
                } else if (escaped == 't') {
                    out.append('\t');
                } else if (escaped == 'u' && i + 4 < raw.length()) {
                    out.append((char) Integer.parseInt(raw.substring(i + 1, i + 5), 16));
                    i += 4;
                } else {
                    out.append(escaped);
                }
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * GET reads the path, or with orderByChild (and startAt, a number) its ordered children;
     * PUT sets the path to the JSON body; DELETE removes it. Each answers the path's value after.
     */
    private Object realtime(String method, List<String> path, Map<String, String> query, String body) {
        // Only GET, PUT and DELETE are served; the Realtime Database REST API also takes POST,
        // which pushes a child under a generated key, and PATCH, which merges, and both answer 400
        // here.
        switch (method) {
            case "GET":
                // The field name is used as it arrives, whereas the REST API expects orderByChild
                // as a JSON string in double quotes, so a request written for the real database
                // would look up a name that still has the quotes in it.
                String orderByChild = query.get("orderByChild");
                if (orderByChild != null) {
                    String startAt = query.get("startAt");
                    // startAt must parse as a number, or Double.valueOf throws
                    // NumberFormatException, an IllegalArgumentException that handle answers with
                    // 400; the real database also accepts string and boolean startAt values.
                    return tree.query(path, orderByChild, startAt == null ? null : Double.valueOf(startAt));
                }
                return tree.read(path);
            case "PUT":
                tree.set(path, Json.parse(body));
                return tree.read(path);
            case "DELETE":
                tree.set(path, null);
                return null;
            default:
                throw new IllegalArgumentException("method " + method);
        }
    }

    private static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
