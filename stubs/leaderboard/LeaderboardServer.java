/*
 * Stand-in for the game's leaderboard server, on this machine. GET /leaderboard?nama=..&score=..&babak=..
 * records the player's latest score and round, and answers the ranking, best score first, one HTML
 * line per player. Start it with: java stubs/leaderboard/LeaderboardServer.java [port]
 */
package leaderboard;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardServer {

    /** name to {score, round} */
    final Map<String, int[]> players = new HashMap<>();

    public static HttpServer start(int port) throws IOException {
        LeaderboardServer board = new LeaderboardServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/leaderboard", exchange -> {
            byte[] body = board.answer(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    synchronized String answer(String query) {
        Map<String, String> values = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String name = values.get("nama");
        if (name != null && !name.isEmpty()) {
            players.put(name, new int[]{Integer.parseInt(values.getOrDefault("score", "0")),
                    Integer.parseInt(values.getOrDefault("babak", "1"))});
        }
        List<Map.Entry<String, int[]>> ranking = new ArrayList<>(players.entrySet());
        ranking.sort((a, b) -> b.getValue()[0] - a.getValue()[0]);
        StringBuilder html = new StringBuilder();
        int rank = 1;
        for (Map.Entry<String, int[]> player : ranking) {
            html.append(rank++).append(". ").append(escape(player.getKey()))
                    .append(" : ").append(player.getValue()[0])
                    .append(" (Babak ").append(player.getValue()[1]).append(")<br>\n");
        }
        return html.toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Leaderboard stand-in on http://localhost:" + port + "/leaderboard");
    }
}
