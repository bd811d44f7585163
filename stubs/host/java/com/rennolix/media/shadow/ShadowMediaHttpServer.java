/*
 * Stand-in: dx_media's HTTP media server behind com.rennolix.media.server.HttpServer (the library is
 * not rebuilt). start(path) serves the files under path over HTTP on 127.0.0.1 at the port given to
 * the constructor; stop ends that. It decrypts nothing: with DRM on, each file it serves posts
 * SERVER_DRM_NO_ENCRYPTED through postEventFromNative, as the library does for a plain file.
 */
package com.rennolix.media.shadow;

import com.rennolix.media.server.HttpServer;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(HttpServer.class)
public class ShadowMediaHttpServer {
	private static final int SERVER_NOTIFY_DRM = 1;

	@RealObject
	private HttpServer real;
	private int port;
	private boolean drm;
	private com.sun.net.httpserver.HttpServer server;

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected void create(Object weakThis, int port) {
		this.port = port;
	}

	@Implementation
	protected boolean isDrmEnable() {
		return drm;
	}

	@Implementation
	protected void setDrmEnable(boolean on) {
		drm = on;
	}

	@Implementation
	protected void setDrmKey(byte[] key) {
		if (key == null || key.length == 0)
			throw new IllegalArgumentException("no key");
	}

	@Implementation
	protected void start(String path) throws Exception {
		Path root = Paths.get(path).toAbsolutePath().normalize();
		server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ex -> serve(ex, root));
		server.start();
	}

	/** The port the server listens on (the one given, or the free one taken for 0). */
	public int port() {
		return server.getAddress().getPort();
	}

	private void serve(HttpExchange ex, Path root) throws IOException {
		try {
			Path file = root.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
			if (!file.startsWith(root) || !Files.isRegularFile(file)) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			ex.sendResponseHeaders(200, Files.size(file));
			try (OutputStream out = ex.getResponseBody()) {
				Files.copy(file, out);
			}
			if (drm)
				ReflectionHelpers.callInstanceMethod(real, "postEventFromNative",
						ClassParameter.from(int.class, SERVER_NOTIFY_DRM),
						ClassParameter.from(int.class, HttpServer.SERVER_DRM_NO_ENCRYPTED),
						ClassParameter.from(int.class, 0));
		} finally {
			ex.close();
		}
	}

	@Implementation
	protected void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	@Implementation
	protected void destroy() {
		stop();
	}
}
