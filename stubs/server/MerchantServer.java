/*
 * Stand-in for the merchant REST server that network/JsonController calls
 * (/EasyCar/rs/merchant/<path> and /EasyCar/rs/mallWeiXinService/...). It keeps its data in memory
 * (Store), seeded from stubs/server/seed.json, and computes every answer from the request and that
 * store. Run alone: java -cp <classes and gson> server.MerchantServer [port] [seed file].
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MerchantServer {

	public static final String IMAGE_PATH = "/EasyCar/images/";

	/** One endpoint: takes the request's JSON and the store, returns the reply's JSON. */
	public interface Endpoint {
		JsonObject handle(JsonObject request, Store store);
	}

	private final Map<String, Endpoint> endpoints = new HashMap<>();
	private final HttpServer http;
	public final Store store;

	public MerchantServer(String host, int port, String seedFile) throws IOException {
		store = new Store(seedFile);
		CoreEndpoints.register(endpoints);
		PayEndpoints.register(endpoints);
		CatalogueEndpoints.register(endpoints);
		StatsEndpoints.register(endpoints);
		MarketEndpoints.register(endpoints);
		SprayEndpoints.register(endpoints);
		CarOrderEndpoints.register(endpoints);
		ScanEndpoints.register(endpoints);
		ListingEndpoints.register(endpoints);
		WashOrdersEndpoints.register(endpoints);
		http = HttpServer.create(new InetSocketAddress(host, port), 0);
		http.createContext("/EasyCar/rs/", this::serveRequest);
		http.createContext(IMAGE_PATH, this::serveImage);
	}

	public MerchantServer start() {
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
		new MerchantServer("127.0.0.1", port, seed).start();
		System.out.println("merchant server stand-in listening on 127.0.0.1:" + port);
	}

	private void serveRequest(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		byte[] body = readAll(exchange.getRequestBody());
		JsonObject reply;
		synchronized (store) {
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				String host = exchange.getRequestHeaders().getFirst("Host");
				reply = CoreEndpoints.uploadImage(store, Multipart.part(body, type, "uploadImage"), "http://" + host + IMAGE_PATH);
			} else {
				Endpoint endpoint = endpoints.get(name);
				if (endpoint == null) {
					send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
					return;
				}
				String text = new String(body, StandardCharsets.UTF_8);
				JsonObject request = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
				reply = endpoint.handle(request, store);
			}
		}
		send(exchange, 200, "application/json;charset=UTF-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	private void serveImage(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] image;
		synchronized (store) {
			image = store.images.get(path.substring(IMAGE_PATH.length()));
		}
		if (image == null) {
			send(exchange, 404, "text/plain", new byte[0]);
		} else {
			send(exchange, 200, "image/jpeg", image);
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
