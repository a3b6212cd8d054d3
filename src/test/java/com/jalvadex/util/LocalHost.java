package com.jalvadex.util;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.rules.ExternalResource;

/** Stands in for the update host and download servers on 127.0.0.1: serves body, or 404 while it is null. */
class LocalHost extends ExternalResource {
	HttpServer server;
	volatile byte[] body;

	@Override
	protected void before() throws IOException
	{
		// Port 0 lets the system pick a free port; url() reads the chosen port back.
		server=HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Reading body once keeps status, length and bytes consistent if a test replaces it
			// mid-request.
			byte[] b=body;
			// A length of -1 sends the 404 with no body.
			exchange.sendResponseHeaders(b==null ? 404 : 200, b==null ? -1 : b.length);
			if(b!=null) exchange.getResponseBody().write(b);
			exchange.close();
		});
		server.start();
	}

	@Override
	protected void after()
	{
		server.stop(0);
	}

	String url(String path)
	{
		return "http://127.0.0.1:"+server.getAddress().getPort()+path;
	}
}
