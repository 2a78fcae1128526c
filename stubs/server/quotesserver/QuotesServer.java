/*
 * Stand-in for the quotes app's server, with the JDK alone. It reads quotes.tsv beside this
 * folder and answers on this machine's loopback, each answer {"QUOTES_RPO_APP":[...]} computed
 * from that data: /authors, /author_quotes?id=, /categories, /category_quotes?id=, /quote?id= and
 * /settings; /image.png is the image of every category.
 * By hand, from the project's root: java stubs/server/quotesserver/QuotesServer.java [port]
 */
package quotesserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the rows of quotes.tsv over HTTP. Each request scans all rows in file order, so answers
 * keep the order of the file.
 */
public class QuotesServer {

    /**
     * The path is relative to the working directory, so the server must start from the project
     * root.
     */
    private static final Path DATA = Path.of("stubs", "server");

    public static void main(String[] args) throws IOException {
        // With no argument the port is 8765; a non-number fails in parseInt.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Quotes stub server on http://localhost:" + port + "/");
    }

    /** Starts the server on the loopback at this port; stop(0) stops it. */
    public static HttpServer start(int port) throws IOException {
        List<String[]> rows = new ArrayList<>();
        // Blank lines and lines starting with # are skipped. Every other line splits on tabs, with
        // its kind in column 0.
        for (String line : Files.readAllLines(DATA.resolve("quotes.tsv"))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        byte[] image = Files.readAllBytes(DATA.resolve("image.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            // Only a query starting with id= gives an id, taken as the rest of the query without
            // decoding; otherwise the id is empty.
            String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
            // Image links use the Host the client sent, so they point back at the same host and
            // port.
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            List<String> items = new ArrayList<>();
            List<String> settings = new ArrayList<>();
            for (String[] row : rows) {
                String kind = row[0];
                if (path.equals("/authors") && kind.equals("author")) {
                    items.add(object("author_id", row[1], "author_name", row[2]));
                } else if (path.equals("/categories") && kind.equals("category")) {
                    items.add(object("cid", row[1], "category_name", row[2], "category_image", base + "image.png"));
                } else if (kind.equals("quote") && (path.equals("/author_quotes") && row[2].equals(id)
                        || path.equals("/category_quotes") && row[3].equals(id) || path.equals("/quote") && row[1].equals(id))) {
                    // A quote row holds its id, author id, category id and text in columns 1 to 4.
                    // For example, /author_quotes?id=1 collects every quote whose column 2 is 1,
                    // with names looked up from the author and category rows.
                    items.add(object("quote_id", row[1], "quote", row[4], "cat_id", row[3],
                            "category_name", name(rows, "category", row[3]), "author_id", row[2],
                            "author_name", name(rows, "author", row[2])));
                } else if (kind.equals("setting")) {
                    // The setting's value goes in unquoted, so it must already be JSON text.
                    // Settings are gathered on every request but sent only for /settings, as one
                    // object.
                    settings.add(text(row[1]) + ":" + row[2]);
                }
            }
            if (path.equals("/settings")) {
                items.add("{" + String.join(",", settings) + "}");
            }
            // Any other path still gets the empty wrapper as its body, but with status 404.
            boolean known = path.matches("/(authors|categories|author_quotes|category_quotes|quote|settings)");
            byte[] body = path.equals("/image.png") ? image
                    : ("{\"QUOTES_RPO_APP\":[" + String.join(",", items) + "]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known || path.equals("/image.png") ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /**
     * Returns the name of the first row of this kind and id, or empty text when none matches.
     */
    private static String name(List<String[]> rows, String kind, String id) {
        for (String[] row : rows) {
            if (row[0].equals(kind) && row[1].equals(id)) {
                return row[2];
            }
        }
        return "";
    }

    /**
     * Takes keys and values alternately, so object("cid", "2") gives {"cid":"2"}; an odd count
     * runs past the array.
     */
    private static String object(String... pairs) {
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            fields.add(text(pairs[i]) + ":" + text(pairs[i + 1]));
        }
        return "{" + String.join(",", fields) + "}";
    }

    private static String text(String value) {
        // Backslashes are doubled before quotes are escaped; the other order would double the
        // backslash added before each quote.
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
