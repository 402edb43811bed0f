// Stand-in for the app's own server (WAS), which can't be had: JDK only. It answers /ad with the
// six flags and /intro with the intro text, both read from a properties file on each request, and
// /push?token=..&androidId=.. records the latest token for each ANDROID_ID.
// Run: java stubs/mika/server/WasServer.java [port] [settings file]
package mika.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class WasServer {
	public static final Map<String, String> tokens = new ConcurrentHashMap<>();

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				Paths.get(args.length > 1 ? args[1] : "stubs/was.properties"));
	}

	public static HttpServer start(int port, Path settings) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ad", ex -> {
			Properties p = read(settings);
			p.remove("introMsg");
			StringWriter w = new StringWriter();
			p.store(w, null);
			answer(ex, w.toString());
		});
		server.createContext("/intro", ex -> answer(ex, read(settings).getProperty("introMsg", "")));
		server.createContext("/push", ex -> {
			Properties q = new Properties();
			q.load(new StringReader(ex.getRequestURI().getQuery().replace('&', '\n')));
			tokens.put(q.getProperty("androidId"), q.getProperty("token"));
			System.out.println("push token " + q);
			answer(ex, "OK");
		});
		server.start();
		return server;
	}

	private static Properties read(Path settings) throws IOException {
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(settings, StandardCharsets.UTF_8)) {
			p.load(r);
		}
		return p;
	}

	private static void answer(HttpExchange ex, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}
}
