/*
 * Relays a multicast UDP stream to HTTP clients. start accepts TCP connections one at a time and
 * checks that the request begins with GET. For a GET it joins the multicast group, writes an
 * HTTP/1.0 header, then writes each received datagram's payload to the client. The relay loop ends
 * only when a receive or write throws; the catch block then closes the sockets and the loop
 * returns to accept. close stops the accept loop by closing the server socket.
 */
package com.rennolix.iptv.service;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;

public class HttpServer {
	/**
	 * No Content-Length is sent, so under HTTP/1.0 the body runs until the connection closes.
	 */
	private static final String HTTP_HEAD="HTTP/1.0 200 OK\r\n"
			+ "Server: TeseServer\r\n"
			+ "Progma: no-cache\r\n"
			+ "\r\n";
	private static final int HTTP_READ_SIZE = 1024;
	private static final String HTTP_METHOD_GET = "GET";
	
	private int port;

	private ServerSocket serverSocket;
	/**
	 * Holds the current client's multicast socket so the catch block in start can close it; a new
	 * one replaces it for each GET request.
	 */
	private MulticastSocket multicastSocket;
	
	public HttpServer(int port){
		this.port=port;
	}
	
	/**
	 * Reads once into a 1024-byte buffer, so the request is judged only on the bytes that arrived
	 * first. The first four characters are trimmed, so "GET " becomes "GET" and passes, while
	 * "POST" fails the comparison.
	 */
	private boolean isHttpGetRequest(DataInputStream dis) throws IOException {
		byte[] buffer = new byte[HTTP_READ_SIZE];
		dis.read(buffer);
		String readText = new String(buffer);
		System.out.println(readText);
		String method = readText.substring(0, 4).trim();
		return HTTP_METHOD_GET.equalsIgnoreCase(method);
	}
	
	public void start(String multAddress, int multPort) throws Exception{
		serverSocket=new ServerSocket(port);
		System.out.println("server start...");
		while(true){
			// Each client is served on this thread, so no further connection is accepted until the
			// relay for the current one throws.
			Socket socket = serverSocket.accept();
			DataInputStream reader = null;
			OutputStream out = null;
			try {
				reader = new DataInputStream(socket.getInputStream());
				out = socket.getOutputStream();
				if (isHttpGetRequest(reader)) {
					multicastSocket = new MulticastSocket(multPort);
					InetAddress inetAddress = InetAddress.getByName(multAddress);
					multicastSocket.joinGroup(inetAddress);
					
					out.write(HTTP_HEAD.getBytes());
					while (true) {
						// A datagram longer than 10240 bytes is truncated to the buffer, and only
						// dp.getLength() bytes are forwarded.
						byte[] data = new byte[1024 * 10];
						DatagramPacket dp = new DatagramPacket(data, data.length);
						multicastSocket.receive(dp);

						// send data.
						out.write(data, 0, dp.getLength());
					}
				} else {
					// A non-GET connection is closed without any response.
					socket.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (multicastSocket != null) {
					multicastSocket.close();
				}
				out.close();
				reader.close();
				socket.close();
			}
		}
	}
	
	public void close(){
		try {
			// Closing the socket makes the pending accept in start throw. Because accept sits
			// outside the try, that exception leaves start.
			serverSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) throws Exception {
		new HttpServer(10000).start("224.2.2.2", 8000);
	}
}
