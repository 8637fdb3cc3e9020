import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A STAND-IN for the game's online score server, which is not part of this project. It listens on
 * 127.0.0.1 only and keeps every submitted name and score in memory (lost when it stops).
 *
 * Start: java stubs/ScoreServer.java [port]   (port defaults to 8765; the MIDlet attribute
 * MIDlet-Score-URL points at http://localhost:PORT/scores)
 *
 * Protocol (any path, plain text, UTF-8):
 *   GET URL?name=NAME&score=N   stores the entry (NAME URL-encoded) and answers one line "RANK R",
 *                               R = 1 + the number of stored entries with a higher score.
 *   GET URL                     answers the top ten, highest first (equal scores in the order sent),
 *                               one line "NAME SCORE" each; no lines while nothing was sent.
 *   Anything else               400 with the line "ERROR".
 */
public final class ScoreServer {
  private final HttpServer http;
  private final List<String> names = new ArrayList<String>();
  private final List<Integer> scores = new ArrayList<Integer>();

  /** Starts a server on 127.0.0.1:port (0 picks a free port). */
  public static ScoreServer start(int port) throws IOException {
    return new ScoreServer(port);
  }

  private ScoreServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", new HttpHandler() {
      public void handle(HttpExchange ex) throws IOException {
        answer(ex);
      }
    });
    http.start();
  }

  public int port() {
    return http.getAddress().getPort();
  }

  public void stop() {
    http.stop(0);
  }

  /** Stores an entry and returns its rank. */
  public synchronized int add(String name, int score) {
    int i = 0;
    while (i < scores.size() && scores.get(i).intValue() >= score) {
      i++;
    }
    names.add(i, name);
    scores.add(i, score);
    int rank = i;
    while (rank > 0 && scores.get(rank - 1).intValue() == score) {
      rank--;
    }
    return rank + 1;
  }

  /** The top ten as the server answers them. */
  public synchronized String topTen() {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < names.size() && i < 10; i++) {
      sb.append(names.get(i)).append(' ').append(scores.get(i)).append('\n');
    }
    return sb.toString();
  }

  private void answer(HttpExchange ex) throws IOException {
    String query = ex.getRequestURI().getRawQuery();
    int status = HttpURLConnection.HTTP_OK;
    String body;
    if (!"GET".equals(ex.getRequestMethod())) {
      status = HttpURLConnection.HTTP_BAD_REQUEST;
      body = "ERROR\n";
    } else if (query == null || query.isEmpty()) {
      body = topTen();
    } else {
      String name = null;
      String score = null;
      for (String pair : query.split("&")) {
        int eq = pair.indexOf('=');
        String key = eq < 0 ? pair : pair.substring(0, eq);
        String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
        if (key.equals("name")) {
          name = value.replace('\n', ' ').replace('\r', ' ').trim();
        } else if (key.equals("score")) {
          score = value;
        }
      }
      if (name == null || name.isEmpty() || score == null || !score.matches("\\d{1,9}")) {
        status = HttpURLConnection.HTTP_BAD_REQUEST;
        body = "ERROR\n";
      } else {
        body = "RANK " + add(name, Integer.parseInt(score)) + "\n";
      }
    }
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
    ex.sendResponseHeaders(status, bytes.length);
    OutputStream out = ex.getResponseBody();
    out.write(bytes);
    out.close();
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
    ScoreServer server = start(port);
    System.out.println("Stand-in score server on http://localhost:" + server.port() + "/scores (Ctrl+C stops it)");
  }
}
