/*
 * Stand-in for the app's server, for tries and tests: it serves POST seekhelp/comment/create,
 * keeping comments in memory. Run it with: java stubs/SeekhelpServer.java PORT
 */
package stubs;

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

public class SeekhelpServer {
	private static final List<String> comments = new ArrayList<>();

	/** Starts the server on this machine at port, or at a free port for 0. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/seekhelp/comment/create", exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] pair = field.split("=", 2);
				if (pair.length == 2) {
					form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
				}
			}
			String reply;
			if (isEmpty(form.get("contentId")) || isEmpty(form.get("content"))) {
				reply = "{\"code\":1,\"msg\":\"contentId and content are required\"}";
			} else {
				synchronized (comments) {
					String comment = "{\"id\":\"" + (comments.size() + 1) + "\",\"cid\":" + quote(form.get("contentId"))
							+ ",\"commentType\":" + quote(form.get("commentType")) + ",\"commentFid\":"
							+ quote(form.get("commentFid")) + ",\"content\":" + quote(form.get("content")) + "}";
					comments.add(comment);
					reply = "{\"code\":0,\"msg\":\"\",\"data\":" + comment + "}";
				}
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	private static String quote(String value) {
		return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t") + "\"";
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("Serving on http://127.0.0.1:" + args[0] + "/");
	}
}
