package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Locale;

/**
 * Stand-in for the betting API server, which can't be reached from here. It serves on 127.0.0.1
 * what the app's ApiDefinition asks for: GET races, user, user/balance and user/bets, each behind
 * HTTP Basic auth checked against accounts.json (403 when refused). races answers 304 when
 * If-None-Match equals the card's version, else the card from races.json with an Expires header.
 *
 * Run: java -cp gson.jar stubs/server/BettingServer.java [port] [data folder] (start.sh does this)
 */
public class BettingServer {
    private static final int EXPIRY_MINUTES = 10;
    private static final DateTimeFormatter HTTP_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String racesJson;
    private final String racesVersion;
    private final JsonArray accounts;

    public BettingServer(int port, Path dataFolder) throws IOException {
        racesJson = new String(Files.readAllBytes(dataFolder.resolve("races.json")), StandardCharsets.UTF_8);
        racesVersion = gson.fromJson(racesJson, JsonObject.class).get("version").getAsString();
        accounts = gson.fromJson(new String(Files.readAllBytes(dataFolder.resolve("accounts.json")),
                StandardCharsets.UTF_8), JsonArray.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject account = findAccount(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"error\":\"Method not allowed\"}");
        } else if (account == null) {
            send(exchange, 403, "{\"error\":\"Account number or PIN not recognised\"}");
        } else if (path.equals("/races")) {
            if (racesVersion.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                send(exchange, 304, null);
            } else {
                ZonedDateTime expiry = ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(EXPIRY_MINUTES);
                exchange.getResponseHeaders().set("Expires", HTTP_DATE.format(expiry));
                exchange.getResponseHeaders().set("Etag", racesVersion);
                send(exchange, 200, racesJson);
            }
        } else if (path.equals("/user")) {
            JsonObject user = new JsonObject();
            user.add("name", account.get("name"));
            user.add("lastName", account.get("lastName"));
            user.add("accountBalance", account.get("accountBalance"));
            send(exchange, 200, gson.toJson(user));
        } else if (path.equals("/user/balance")) {
            JsonObject balance = new JsonObject();
            balance.add("accountBalance", account.get("accountBalance"));
            send(exchange, 200, gson.toJson(balance));
        } else if (path.equals("/user/bets")) {
            JsonObject bets = new JsonObject();
            bets.add("balance", account.get("accountBalance"));
            bets.add("wagers", account.get("wagers"));
            send(exchange, 200, gson.toJson(bets));
        } else {
            send(exchange, 404, "{\"error\":\"Not found\"}");
        }
    }

    /**
     * The account whose number and PIN the Basic credentials carry, or null.
     */
    private JsonObject findAccount(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) return null;
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (JsonElement element : accounts) {
            JsonObject account = element.getAsJsonObject();
            String expected = account.get("accountNumber").getAsString() + ":" + account.get("pin").getAsString();
            if (expected.equals(credentials)) return account;
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFolder = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        BettingServer server = new BettingServer(port, dataFolder);
        System.out.println("Betting server stand-in listening on http://127.0.0.1:" + server.getPort() + "/");
    }
}
