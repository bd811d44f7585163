/*
 * Stand-in: the box-side receiver of the remote control, a platform service on the TV box that is not part of this
 * tree. It binds one loopback address, answers the discovery scan and the connect handshake on UDP 7001, and on
 * TCP 7002 decodes each frame that com.valralor.android.RemoteClient.RemoteClient sends into the key, touch, sensor,
 * mode or text event it carries. A real box injects these events; this one prints them and keeps them in a queue.
 */
package com.brivetor.receiver;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BoxReceiver implements Closeable {
    public static final int UDP_PORT = 7001;
    public static final int TCP_PORT = 7002;
    private static final String[] ACTIONS = {"down", "up", "move", "cancel"};

    /** Every decoded datagram and frame, as the line that is printed. */
    public final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final String name;
    private final int width;
    private final int height;
    private final DatagramSocket udp;
    private final ServerSocket tcp;
    private volatile Socket client;

    public BoxReceiver(String address, String name, int width, int height) throws IOException {
        InetAddress bind = InetAddress.getByName(address);
        if (!bind.isLoopbackAddress()) {
            throw new IllegalArgumentException("loopback addresses only: " + address);
        }
        this.name = name;
        this.width = width;
        this.height = height;
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress(bind, UDP_PORT));
        tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        tcp.bind(new InetSocketAddress(bind, TCP_PORT));
        start("udp", this::serveUdp);
        start("tcp", this::serveTcp);
    }

    private static void start(String what, Runnable r) {
        Thread t = new Thread(r, "BoxReceiver-" + what);
        t.setDaemon(true);
        t.start();
    }

    private void record(String event) {
        System.out.println("receiver: " + event);
        events.add(event);
    }

    private void serveUdp() {
        byte[] buf = new byte[128];
        while (!udp.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                udp.receive(p);
                String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.US_ASCII);
                record("udp " + text);
                byte[] reply;
                if (text.equals("amlogic-client-scan")) {
                    // width, height, state (0 idle, 1 in use), a spare byte, then the name
                    byte[] n = name.getBytes(StandardCharsets.UTF_8);
                    reply = ByteBuffer.allocate(6 + n.length).putShort((short) width).putShort((short) height)
                            .put((byte) (client == null ? 0 : 1)).put((byte) 0).put(n).array();
                } else if (text.equals("amlogic-client-request-connect")) {
                    reply = "amlogic-client-request-connect-yes?".getBytes(StandardCharsets.US_ASCII);
                } else if (text.equals("amlogic-client-request-ok")) {
                    reply = "amlogic-server-listen".getBytes(StandardCharsets.US_ASCII);
                } else {
                    continue;
                }
                udp.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            } catch (IOException e) {
                // closed, or one bad datagram: the loop condition decides
            }
        }
    }

    private void serveTcp() {
        while (!tcp.isClosed()) {
            try (Socket s = tcp.accept()) {
                client = s;
                record("connected");
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    record(decode(frame));
                }
            } catch (IOException e) {
                if (client != null) {
                    client = null;
                    record("disconnected");
                }
            }
        }
    }

    /** One frame payload as text: its event, action and values. */
    static String decode(byte[] f) {
        ByteBuffer b = ByteBuffer.wrap(f);
        switch (b.get()) {
            case 1:
                return "key " + action(b.get()) + " " + (b.get() & 0xff);
            case 2:
                return "touch " + action(b.get()) + " " + (b.getShort() & 0xffff) + "," + (b.getShort() & 0xffff);
            case 4:
                return "sensor " + b.get() + " " + b.getFloat() + "," + b.getFloat() + "," + b.getFloat() + " accuracy "
                        + b.getInt();
            case 7:
                return "mode " + action(b.get()) + " " + (b.get() & 0xff) + " " + (b.get() == 1 ? "show" : "hide")
                        + " mouse";
            case 8:
                return "text " + b.get() + " " + new String(f, 2, f.length - 2, StandardCharsets.UTF_8);
            default:
                return "frame " + f[0] + " of " + f.length + " bytes";
        }
    }

    private static String action(byte a) {
        return a >= 0 && a < ACTIONS.length ? ACTIONS[a] : Byte.toString(a);
    }

    /** Closes the current TCP connection, as a box does when it goes away; later connections are accepted. */
    public void dropConnection() throws IOException {
        Socket s = client;
        if (s != null) {
            s.close();
        }
    }

    @Override
    public void close() throws IOException {
        udp.close();
        tcp.close();
        dropConnection();
    }

    /**
     * Runs the receiver: args are the loopback address (127.0.0.5), the name (box) and the run time in seconds
     * (300). A line "drop" on standard input closes the current connection, "quit" stops it.
     */
    public static void main(String[] args) throws Exception {
        String address = args.length > 0 ? args[0] : "127.0.0.5";
        try (BoxReceiver r = new BoxReceiver(address, args.length > 1 ? args[1] : "box", 1280, 720)) {
            System.out.println("receiver: listening on " + address + " udp " + UDP_PORT + " tcp " + TCP_PORT);
            start("stdin", () -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        if (line.equals("drop")) {
                            r.dropConnection();
                        } else if (line.equals("quit")) {
                            r.close();
                        }
                    }
                } catch (IOException e) {
                    // stops reading
                }
            });
            long end = System.currentTimeMillis() + 1000L * (args.length > 2 ? Integer.parseInt(args[2]) : 300);
            while (!r.udp.isClosed() && System.currentTimeMillis() < end) {
                Thread.sleep(200);
            }
        }
    }
}
