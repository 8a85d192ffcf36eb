/*
 * Serves fixed answers over HTTP from stubs/data.json, which the constructor reads once, on a
 * loopback port the system picks, so url() is known only after construction. One handler takes
 * every path. An unmatched path gets 404 with no body, and a _List request without size returns
 * every matching item.
 */
package tsou.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which is not part of this project. It answers the requests that
 * ServersPort and the avatar build from stubs/data.json: Channel_List the channel tree, every
 * other X_List?chid=&size= the first size items of channel chid, User_Logo?id= the user's picture
 * as base64 ("" when the user has none), and pic/NAME the pictures in stubs/pic.
 */
public class AppServer {

	private static final Path DIR = Paths.get("stubs");

	private final JsonObject data;
	private final HttpServer server;

	public AppServer() throws IOException {
		data = JsonParser.parseString(
				new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8))
				.getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	/** The base URL that the app's setting tsou.server takes. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		byte[] body = null;
		if (path.startsWith("pic/") && Files.isRegularFile(DIR.resolve(path))) {
			body = Files.readAllBytes(DIR.resolve(path));
		} else if (path.equals("Channel_List")) {
			body = bytes(data.get("channels").toString());
		} else if (path.equals("User_Logo")) {
			JsonElement picture = data.getAsJsonObject("users").get(query.get("id"));
			body = bytes(picture == null ? "" : Base64.getEncoder().encodeToString(
					Files.readAllBytes(DIR.resolve(picture.getAsString()))));
		} else if (path.endsWith("_List") && query.containsKey("chid")) {
			int size = query.containsKey("size") ? Integer.parseInt(query.get("size")) : Integer.MAX_VALUE;
			JsonArray items = new JsonArray();
			for (JsonElement item : data.getAsJsonArray("items")) {
				if (items.size() < size
						&& item.getAsJsonObject().get("chid").getAsString().equals(query.get("chid"))) {
					items.add(item);
				}
			}
			body = bytes(items.toString());
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	private static byte[] bytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}
}
