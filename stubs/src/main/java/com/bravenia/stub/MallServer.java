// Stand-in for the mall server at ApiUrls.baseUrl, which can't be had here: a small HTTP server
// on loopback that reads the requests HttpHelper sends (the Base64 "token" header, the
// "accessToken" header and the {"jsonstring":"<Base64 JSON>"} body) and answers
// {"recode":..,"remsg":..,"datalist":..} from a store seeded from seed/*.json and changed by the
// app's posts. Each area of the app registers its calls in its own *Api class.
package com.bravenia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class MallServer {

	/** Answers one call of the API. */
	public interface Call {
		Object answer(Request request) throws Exception;
	}

	/** The seed files, one an area; each area's Api class registers that area's calls. */
	static final String[] AREAS = { "home", "products", "cart", "pay", "member", "address",
			"orders", "favourites", "lists" };

	public final JSONObject store = new JSONObject();
	private final TreeMap<String, Call> calls = new TreeMap<String, Call>(String.CASE_INSENSITIVE_ORDER);
	private final HttpServer server;

	public MallServer(int port) throws Exception {
		for (String area : AREAS) {
			JSONObject seed = readJson("seed/" + area + ".json");
			for (Iterator<String> keys = seed.keys(); keys.hasNext();) {
				String key = keys.next();
				store.put(key, seed.get(key));
			}
		}
		HomeApi.register(this);
		ProductsApi.register(this);
		CartApi.register(this);
		PayApi.register(this);
		MemberApi.register(this);
		AddressApi.register(this);
		OrdersApi.register(this);
		FavouritesApi.register(this);
		ListsApi.register(this);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a server on a free loopback port. */
	public static MallServer start() throws Exception {
		return new MallServer(0);
	}

	/** The base URL that ApiUrls.baseUrl is pointed at, ending in a slash. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** A stored picture path as a full URL, for the fields that the app fetches as it gets them. */
	public String imageUrl(String path) {
		return path.isEmpty() ? "" : url() + path;
	}

	public void stop() {
		server.stop(0);
	}

	/** Registers a call under its ApiUrls path; a GET's argument follows the path. */
	public void on(String path, Call call) {
		calls.put(path.startsWith("/") ? path.substring(1) : path, call);
	}

	public static JSONObject reply(String recode, String remsg, Object datalist) throws Exception {
		JSONObject reply = new JSONObject();
		reply.put("recode", recode);
		reply.put("remsg", remsg);
		reply.put("datalist", datalist == null ? "" : datalist);
		return reply;
	}

	/** A success as the app reads it: recode "1". */
	public static JSONObject ok(Object datalist) throws Exception {
		return reply("1", "成功", datalist);
	}

	/** The longest registered path that the request path starts with. */
	Map.Entry<String, Call> find(String path) {
		for (String key = path; key != null; key = calls.lowerKey(key)) {
			if (path.regionMatches(true, 0, key, 0, key.length()) && calls.containsKey(key)) {
				return calls.ceilingEntry(key);
			}
			if (key.isEmpty()) {
				break;
			}
		}
		return null;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] body;
		try {
			String path = exchange.getRequestURI().getRawPath().substring(1);
			String query = exchange.getRequestURI().getRawQuery();
			if (query != null) {
				path = path + "?" + query;
			}
			if (path.startsWith("images/")) {
				body = image();
				exchange.getResponseHeaders().add("Content-Type", "image/png");
			} else {
				Map.Entry<String, Call> entry = find(path);
				if (entry == null) {
					status = 404;
					body = "no such call".getBytes(StandardCharsets.UTF_8);
				} else {
					Request request = new Request(this, exchange, path.substring(entry.getKey().length()),
							readAll(exchange.getRequestBody()));
					Object answer = entry.getValue().answer(request);
					body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Every image is the same small grey square (an 8x8 RGB PNG). */
	private static byte[] image() {
		return Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mOYiQMwDC0JANZccsHYDSvGAAAAAElFTkSuQmCC");
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static JSONObject readJson(String resource) throws IOException {
		InputStream in = MallServer.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			return new JSONObject();
		}
		try {
			return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IOException(resource + ": " + e.getMessage());
		}
	}

	/** Runs the server alone: java ... com.bravenia.stub.MallServer [port] */
	public static void main(String[] args) throws Exception {
		MallServer server = new MallServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("mall server at " + server.url());
	}
}
