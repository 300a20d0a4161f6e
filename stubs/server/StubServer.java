/*
 * Stand-in for the two servers that the app talks to and that can't be had here: the app's backend
 * (/api/...: config, payment intents, today's payments, connection tokens; each call carries the
 * access code as a bearer token, and a wrong one gets 401) and the payments server behind the
 * terminal SDK (/v1/payment_intents/...: retrieve by client secret, confirm with the card that the
 * reader read; each call carries a connection token issued by /api/connection-token). It keeps
 * everything in memory.
 *
 * Run: java server.StubServer [port]  (settings as system properties: stub.code, stub.pricePence,
 * stub.currency, stub.location, stub.livemode). Point the app at it with -Dfootball.server and the
 * terminal with -Dterminal.server, both http://127.0.0.1:<port>.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class StubServer {

    /** A payment intent as the server holds it. */
    public static class Intent {
        public final String id;
        public final String clientSecret;
        public final String name;
        public final long amount;
        public final String currency;
        public volatile String status = "requires_payment_method";
        public volatile String card = "";
        public volatile Instant paidAt;

        Intent(String id, String clientSecret, String name, long amount, String currency) {
            this.id = id;
            this.clientSecret = clientSecret;
            this.name = name;
            this.amount = amount;
            this.currency = currency;
        }
    }

    private final String code;
    private final long pricePence;
    private final String currency;
    private final String locationId;
    private final boolean livemode;
    private final Map<String, Intent> intents = new LinkedHashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;

    public StubServer(int port, String code, long pricePence, String currency, String locationId, boolean livemode)
            throws IOException {
        this.code = code;
        this.pricePence = pricePence;
        this.currency = currency;
        this.locationId = locationId;
        this.livemode = livemode;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                System.getProperty("stub.code", "PITCH2024"),
                Long.parseLong(System.getProperty("stub.pricePence", "500")),
                System.getProperty("stub.currency", "gbp"),
                System.getProperty("stub.location", "tml_local"),
                Boolean.parseBoolean(System.getProperty("stub.livemode", "false")));
        server.start();
        System.out.println("Stand-in server on " + server.url());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized List<Intent> intents() {
        return new ArrayList<>(intents.values());
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String[] path = ex.getRequestURI().getPath().split("/");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
        JsonObject out;
        int status = 200;
        synchronized (this) {
            try {
                if (path.length > 1 && path[1].equals("api")) {
                    if (!bearer.equals(code)) throw new Refusal(401, "Unknown access code");
                    out = backend(method, path, ex);
                } else if (path.length > 2 && path[1].equals("v1") && path[2].equals("payment_intents")) {
                    if (!tokens.contains(bearer)) throw new Refusal(401, "Invalid connection token");
                    out = payments(method, path, ex);
                } else throw new Refusal(404, "Not found");
            } catch (Refusal r) {
                status = r.status;
                out = new JsonObject();
                out.addProperty("error", r.getMessage());
            }
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private JsonObject backend(String method, String[] path, HttpExchange ex) throws IOException {
        String route = method + " " + String.join("/", path);
        JsonObject out = new JsonObject();
        if (route.equals("GET /api/config")) {
            out.addProperty("pricePence", pricePence);
            out.addProperty("currency", currency);
            out.addProperty("locationId", locationId);
            out.addProperty("livemode", livemode);
        } else if (route.equals("POST /api/payment-intents")) {
            JsonObject body = body(ex);
            String name = body.has("name") ? body.get("name").getAsString().trim() : "";
            String id = "pi_" + (intents.size() + 1);
            Intent intent = new Intent(id, id + "_secret_" + secret(), name, pricePence, currency);
            intents.put(id, intent);
            out.addProperty("id", id);
            out.addProperty("clientSecret", intent.clientSecret);
        } else if (route.matches("POST /api/payment-intents/[^/]+/cancel")) {
            Intent intent = find(path[3]);
            if (!intent.status.equals("succeeded")) intent.status = "canceled";
            out = json(intent);
        } else if (route.equals("GET /api/payments")) {
            ZoneId london = ZoneId.of("Europe/London");
            LocalDate today = LocalDate.now(london);
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            long total = 0;
            for (Intent intent : intents.values()) {
                if (intent.paidAt == null || !intent.paidAt.atZone(london).toLocalDate().equals(today)) continue;
                JsonObject p = new JsonObject();
                p.addProperty("at", intent.paidAt.toString());
                p.addProperty("name", intent.name);
                p.addProperty("card", intent.card);
                p.addProperty("amount", intent.amount);
                list.add(p);
                total += intent.amount;
            }
            out.addProperty("count", list.size());
            out.addProperty("totalPence", total);
            out.add("payments", list);
        } else if (route.equals("POST /api/connection-token")) {
            String token = "pst_" + secret();
            tokens.add(token);
            out.addProperty("secret", token);
        } else throw new Refusal(404, "Not found");
        return out;
    }

    private JsonObject payments(String method, String[] path, HttpExchange ex) throws IOException {
        if (path.length == 4 && method.equals("GET")) {
            Intent intent = find(path[3]);
            String query = ex.getRequestURI().getQuery();
            if (query == null || !query.equals("client_secret=" + intent.clientSecret))
                throw new Refusal(404, "No such payment intent");
            return json(intent);
        }
        if (path.length == 5 && method.equals("POST") && path[4].equals("confirm")) {
            Intent intent = find(path[3]);
            if (!intent.status.equals("requires_payment_method"))
                throw new Refusal(400, "This payment can't be confirmed: it is " + intent.status + ".");
            JsonObject card = body(ex).getAsJsonObject("card");
            intent.card = card.get("brand").getAsString().toUpperCase(Locale.UK) + " •••• " + card.get("last4").getAsString();
            intent.status = "succeeded";
            intent.paidAt = Instant.now();
            return json(intent);
        }
        throw new Refusal(404, "Not found");
    }

    private Intent find(String id) {
        Intent intent = intents.get(id);
        if (intent == null) throw new Refusal(404, "No such payment intent");
        return intent;
    }

    private static JsonObject json(Intent intent) {
        JsonObject out = new JsonObject();
        out.addProperty("id", intent.id);
        out.addProperty("amount", intent.amount);
        out.addProperty("currency", intent.currency);
        out.addProperty("status", intent.status);
        return out;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private String secret() {
        return String.format("%016x", random.nextLong());
    }

    private static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
