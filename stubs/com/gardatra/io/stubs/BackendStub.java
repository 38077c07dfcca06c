/*
 * The constructor reads backend.json, then serves every path on an ephemeral loopback port, so
 * url() is only known after construction. Each request merges query and form-body parameters (the
 * body wins on a repeated key), takes the last path segment as the endpoint and, under the
 * object's lock, returns a canned reply if one is set or else routes through answer, whose
 * register, balance and withdraw calls change the in-memory users. Status follows the outcome: 503
 * with an empty object while down, 404 for an unknown endpoint, 500 on a JSONException, otherwise
 * 200, even when the JSON carries an error. Amounts must be exact whole numbers: "500.0" passes,
 * "500.5" is refused as an invalid amount.
 */
package com.gardatra.io.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's backend (the real server can't be had here): an HTTP server on
 * 127.0.0.1 that answers the endpoints the app calls, with the shapes its callers read. Users, their
 * two wallets and their withdrawals live in memory; the admin data and the payment options come
 * from backend.json beside this file.
 */
public class BackendStub {
    static final String SETTINGS = "stubs/com/gardatra/io/stubs/backend.json";

    public static class User {
        public final String id, name, number;
        public long wallet, earnWallet;
        public final List<String[]> withdrawals = new ArrayList<>();

        User(String id, String name, String number) {
            this.id = id;
            this.name = name;
            this.number = number;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final JSONObject admin;
    private final JSONArray paymentOptions;
    private final HttpServer server;
    private volatile boolean down;
    private final Map<String, String> replies = new HashMap<>();

    public BackendStub() throws IOException, JSONException {
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get(SETTINGS)), StandardCharsets.UTF_8));
        admin = settings.getJSONObject("admin_data");
        paymentOptions = settings.getJSONArray("options");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address to give the app as config.mainurl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/service/api";
    }

    public JSONObject admin() {
        return admin;
    }

    /** While down, every request gets 503 Service Unavailable, as from a server that is out. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /**
     * Until given null, the endpoint ("register.php", ...) answers with this body instead, as a
     * server that replies otherwise would; a test sets it.
     */
    public synchronized void reply(String endpoint, String body) {
        replies.put(endpoint, body);
    }

    /** The payment option with this id ("UPI" or "PhonePe"), as backend.json gives it; a test may change it. */
    public synchronized JSONObject paymentOption(String id) throws JSONException {
        for (int i = 0; i < paymentOptions.length(); i++) {
            if (id.equals(paymentOptions.getJSONObject(i).getString("id"))) {
                return paymentOptions.getJSONObject(i);
            }
        }
        return null;
    }

    /** Finds the user with this number, or creates one with empty wallets. */
    public synchronized User register(String name, String number) {
        for (User user : users.values()) {
            if (user.number.equals(number)) {
                return user;
            }
        }
        User user = new User(String.valueOf(users.size() + 1), name, number);
        users.put(user.id, user);
        return user;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        JSONObject answer = null;
        String reply = null;
        int status = 503;
        if (!down) {
            try {
                synchronized (this) {
                    reply = replies.get(endpoint);
                    answer = reply != null ? null : answer(endpoint, params);
                }
                status = reply == null && answer == null ? 404 : 200;
            } catch (JSONException e) {
                status = 500;
            }
        }
        byte[] body = (reply != null ? reply : (answer == null ? new JSONObject() : answer).toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String endpoint, Map<String, String> params) throws JSONException {
        switch (endpoint) {
            case "register.php": {
                int before = users.size();
                User user = register(params.getOrDefault("name", ""), params.getOrDefault("number", ""));
                return new JSONObject().put("id", user.id)
                        .put("message", users.size() > before ? "New user created successfully" : "User already exists");
            }
            case "splashdata.php": {
                JSONObject answer = new JSONObject().put("admin_data", new JSONArray().put(admin));
                User user = users.get(params.get("userid"));
                if (user != null) {
                    answer.put("user_wallet", new JSONObject().put("wallet", String.valueOf(user.wallet))
                            .put("earn_wallet", String.valueOf(user.earnWallet))
                            .put("name", user.name).put("number", user.number));
                }
                return answer;
            }
            case "coins.php": {
                User user = users.get(params.get("id"));
                if (user == null) {
                    return new JSONObject().put("error", "User not found");
                }
                return new JSONObject().put("wallet", String.valueOf(user.wallet))
                        .put("earn_wallet", String.valueOf(user.earnWallet));
            }
            case "balancekat.php": {
                User user = users.get(params.get("id"));
                String refusal = user == null ? "User not found" : user.wallet < 10 ? "Insufficient balance" : null;
                if (refusal != null) {
                    return new JSONObject().put("success", false).put("error", refusal);
                }
                user.wallet -= 10;
                return new JSONObject().put("success", true);
            }
            case "balance.php":
                return balance(users.get(params.get("userid")), params.get("amount"), params.get("type"));
            case "getpaymentoption.php":
                return new JSONObject().put("options", paymentOptions);
            case "new_withdraw.php":
                return withdraw(users.get(params.get("user_id")), params);
            default:
                return null;
        }
    }

    private JSONObject balance(User user, String amountText, String type) throws JSONException {
        Long amount = whole(amountText);
        String refusal = user == null ? "User not found"
                : amount == null ? "Invalid amount"
                : !"wallet".equals(type) && !"earn_wallet".equals(type) ? "Invalid type"
                : ("wallet".equals(type) ? user.wallet : user.earnWallet) + amount < 0 ? "Insufficient balance"
                : null;
        if (refusal != null) {
            return new JSONObject().put("status", "error").put("message", refusal);
        }
        if ("wallet".equals(type)) {
            user.wallet += amount;
        } else {
            user.earnWallet += amount;
        }
        return new JSONObject().put("status", "success")
                .put("description", (amount < 0 ? "₹" + -amount + " taken from " : "₹" + amount + " added to ") + type);
    }

    private JSONObject withdraw(User user, Map<String, String> params) throws JSONException {
        Long amount = whole(params.get("amount"));
        String method = params.get("payment_method");
        String details = params.get("payment_details");
        String refusal = user == null ? "User not found"
                : amount == null || amount <= 0 ? "Invalid amount"
                : method == null || method.isEmpty() || details == null || details.isEmpty() ? "Payment details required"
                : amount > user.earnWallet ? "Insufficient winning balance"
                : null;
        if (refusal != null) {
            return new JSONObject().put("status", "error").put("message", refusal);
        }
        user.earnWallet -= amount;
        user.withdrawals.add(new String[]{String.valueOf(amount), method, details});
        return new JSONObject().put("status", "success").put("message", "Withdrawal request submitted");
    }

    /** A whole number given as "500" or "500.0", else null. */
    private static Long whole(String text) {
        try {
            return new BigDecimal(text).longValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
