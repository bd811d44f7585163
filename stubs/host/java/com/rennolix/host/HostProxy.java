package com.rennolix.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the network between this JVM and the fixed outside hosts that the code names (test scope).
 * One HTTP proxy on 127.0.0.1 that the JVM's own proxy settings (http.proxyHost, http.proxyPort) point at,
 * with loopback left direct (http.nonProxyHosts). Each stand-in registers the host it answers for; a proxied
 * request goes to the handler of its host (from the absolute request URI, else the Host header). Nothing is
 * forwarded: a host that no stand-in registered gets 502.
 */
public final class HostProxy {
	private static final Map<String, HttpHandler> HOSTS = new ConcurrentHashMap<>();
	private static HttpServer server;

	private HostProxy() {
	}

	/** Answers requests for host ("name" or "name:port"; port 80 when left out) with handler, and starts the proxy. */
	public static synchronized void register(String host, HttpHandler handler) throws IOException {
		HOSTS.put(key(host), handler);
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", HostProxy::dispatch);
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
	}

	/** Drops host; the proxy stops and the JVM's proxy settings are cleared when no host is left. */
	public static synchronized void unregister(String host) {
		HOSTS.remove(key(host));
		if (HOSTS.isEmpty() && server != null) {
			server.stop(0);
			server = null;
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			System.clearProperty("http.nonProxyHosts");
		}
	}

	/** The proxy's port, or -1 when it is not running. */
	public static synchronized int port() {
		return server == null ? -1 : server.getAddress().getPort();
	}

	private static String key(String host) {
		String h = host.toLowerCase(Locale.ROOT);
		return h.indexOf(':') < 0 ? h + ":80" : h;
	}

	private static void dispatch(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
				: exchange.getRequestHeaders().getFirst("Host");
		HttpHandler handler = host == null ? null : HOSTS.get(key(host));
		if (handler != null) {
			handler.handle(exchange);
			return;
		}
		byte[] body = ("no stand-in for host " + host).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(502, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
