// Stand-in for the jokes API server at ServiceBuilder's base URL, which can't be had here: a small
// working replacement on 127.0.0.1 that serves, under /api/jokes/, POST count (the number of jokes),
// POST all (body {"page": p, "batch": b}: jokes p*b up to (p+1)*b in id order) and POST categories
// (each with its total of served jokes), from jokes.json beside it or from its caller.
package jokesapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class JokesApiServer {
    private static final String PATH = "/api/jokes/";

    private final AtomicInteger requests = new AtomicInteger();
    private volatile List<JsonObject> jokes = new ArrayList<>();
    private volatile JsonArray categories = new JsonArray();
    private HttpServer server;

    /** Serves the jokes and categories of jokes.json from now on. */
    public void serveDataFile() throws IOException {
        try (Reader reader = new InputStreamReader(
                JokesApiServer.class.getResourceAsStream("jokes.json"), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            serve(data.getAsJsonArray("jokes"), data.getAsJsonArray("categories"));
        }
    }

    /** Serves these jokes and categories from now on. */
    public void serve(JsonArray jokes, JsonArray categories) {
        List<JsonObject> byId = new ArrayList<>();
        jokes.forEach(joke -> byId.add(joke.getAsJsonObject()));
        byId.sort(Comparator.comparingInt(joke -> joke.get("id").getAsInt()));
        this.jokes = byId;
        this.categories = categories;
    }

    /** Listens on 127.0.0.1 at this port, or at any free one for 0. */
    public JokesApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** How many requests have arrived since the start. */
    public int requestCount() {
        return requests.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement answer = null;
        int status = 200;
        if (!exchange.getRequestMethod().equals("POST")) {
            status = 405;
        } else {
            switch (exchange.getRequestURI().getPath().substring(PATH.length())) {
                case "count":
                    answer = new JsonPrimitive(jokes.size());
                    break;
                case "all":
                    answer = page(JsonParser.parseString(body).getAsJsonObject());
                    break;
                case "categories":
                    answer = categoriesWithTotals();
                    break;
                default:
                    status = 404;
            }
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonArray page(JsonObject request) {
        List<JsonObject> all = jokes;
        int batch = request.get("batch").getAsInt();
        long from = (long) request.get("page").getAsInt() * batch;
        JsonArray page = new JsonArray();
        for (long i = Math.max(0, from); i < Math.min(all.size(), from + batch); i++) {
            page.add(all.get((int) i));
        }
        return page;
    }

    private JsonArray categoriesWithTotals() {
        JsonArray answer = new JsonArray();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            int id = category.get("id").getAsInt();
            category.addProperty("total", jokes.stream()
                    .filter(joke -> joke.has("category_id") && !joke.get("category_id").isJsonNull()
                            && joke.get("category_id").getAsInt() == id)
                    .count());
            answer.add(category);
        }
        return answer;
    }
}
