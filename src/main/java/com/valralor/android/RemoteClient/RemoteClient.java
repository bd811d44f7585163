/*
 * Client side of a remote-control link. UDP on port 7001 finds servers and runs a connect
 * handshake, and TCP on port 7002 carries event frames, each prefixed with its length. Scanning
 * calls UdpInit, then UdpIpsend for each address and UdpIpRecv for each reply. Every send method
 * except sendData first calls Connect when no server or a different server is held, then builds a
 * frame whose first byte is an EVENT_* code and hands it to sendFrame. TcpReceiveData reads one
 * incoming frame into inData. Callers share one instance through getinstance, so they also share
 * the streams, connectState and connected.
 */
package com.valralor.android.RemoteClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;

public class RemoteClient {

    public static final boolean DEBUG = false;
    /**
     * Event codes written as the first byte of each outgoing frame; EVENT_KEY, EVENT_TOUCH,
     * EVENT_SENSOR, EVENT_KEY_MODE and EVENT_SERVICE are the ones the send methods here use.
     */
    public static final int EVENT_ACK = 0;
    public static final int EVENT_KEY = 1;
    public static final int EVENT_TOUCH = 2;
    public static final int EVENT_TRACKBALL = 3;
    public static final int EVENT_SENSOR = 4;
    public static final int EVENT_UI_STATE = 5;
    public static final int EVENT_GET_SCREEN = 6;
    public static final int EVENT_KEY_MODE = 7;
    public static final int EVENT_SERVICE = 8;

    private Socket tcpSocket = null;
    /**
     * Lazily created by getinstance, which SendThread calls for every command it handles.
     */
    private static RemoteClient instance = null;
    private BufferedOutputStream outStream = null;
    private BufferedInputStream inStream = null;
    /**
     * Set by Connect on success and cleared by Disconnect; Connect and the send methods compare
     * its IP with the requested service to decide whether to reconnect.
     */
    private Service connectedService = null;
    private boolean connected = false;
    private DatagramSocket udpSocket;
    /**
     * 0 after Disconnect and 1 once Connect starts; the send methods build a frame only when it is
     * 1 and connected is true.
     */
    private int connectState = 0;
    /**
     * Set by TcpDisconnect so that a reader whose read fails because the streams were closed
     * locally reports 1 instead of 0; takeDisconnectFlag consumes it.
     */
    private boolean disconnectFlag = false;
    /**
     * Payload of the last complete frame read by TcpReceiveData, replaced on each full read and
     * returned by getIn_stream.
     */
    private byte[] inData = null;
    private IDeviceFilter deviceFilter = null;
    /**
     * Both packets are built by UdpInit: scanPacket gets a new address on each UdpIpsend, and
     * receivePacket is the buffer that every UdpIpRecv reuses.
     */
    private DatagramPacket scanPacket = null;
    private DatagramPacket receivePacket = null;

    private RemoteClient() {

    }

    /**
     * Joins two bytes into an unsigned 16-bit value, high byte first; masking with 0xff stops sign
     * extension, so 0x03 and 0x20 give 800.
     */
    private static int combineBytes(byte bytehigh, byte bytelow) {
        int n = 0;
        n = (n << 8) + (bytehigh & 0xff);
        n = (n << 8) + (bytelow & 0xff);
        return n;
    }

    /**
     * Writes one frame as a 4-byte big-endian length followed by the payload, and flushes so the
     * event leaves at once; a 3-byte payload is preceded by 00 00 00 03. Returns -1 for null
     * input, 0 when a write fails and 1 otherwise.
     */
    private int sendFrame(byte[] inData) {

        if (inData == null) {
            return -1;
        }

        try {
            if (outStream != null) {
                byte[] dataLen = new byte[4];
                dataLen[0] = (byte) (inData.length >>> 24);// LEN, 4 BYTE
                dataLen[1] = (byte) (inData.length >> 16);
                dataLen[2] = (byte) (inData.length >> 8);
                dataLen[3] = (byte) (inData.length);
                outStream.write(dataLen, 0, dataLen.length);
                outStream.write(inData, 0, inData.length);
                outStream.flush();
            }
        } catch (IOException e) {
            return 0;
        }

        return 1;
    }

    /**
     * Reads and clears disconnectFlag in one step, so only the first failed read after a local
     * close counts as expected.
     */
    private boolean takeDisconnectFlag() {
        boolean flag = false;
        if (disconnectFlag) {
            flag = true;
            disconnectFlag = false;
        }
        return flag;
    }

    public static RemoteClient getinstance() {
        if (instance == null) {
            instance = new RemoteClient();
        }
        return instance;
    }

    /**
     * Opens the TCP link to the service's IP and returns the same object, marked SERVER_CONNECTED
     * on success. An existing connection is kept only when the IP matches and the given service is
     * already marked connected. Otherwise the old link is torn down first. A failed connect also
     * calls Disconnect, so no partly opened streams remain.
     */
    public Service Connect(Service service) {

        if (connectedService != null) {
            if ((service.getIp().equals(connectedService.getIp()))
                    && (service.getConnected().equals(Service.SERVER_CONNECTED))) {
                return service;
            }
            Disconnect();
        } else {
            // No reader waits on a closed stream, so a flag left by an earlier close is stale.
            disconnectFlag = false;
        }

        connectState = 1;

        if (connectState == 1 || connectState == 2) {
            // TcpConnect sets the socket and both streams; its result decides whether the service
            // is recorded.
            connected = TcpConnect(service.getIp());

            if (connected) {
                service.setConnected(Service.SERVER_CONNECTED);
                connectedService = service;
            } else {
                Disconnect();
            }
        }

        return service;
    }

    /**
     * Clears the recorded service and the state flags, then closes the streams through
     * TcpDisconnect; after this, every send method except sendData reconnects on its next call.
     */
    public void Disconnect() {
        connectedService = null;
        TcpDisconnect();
        connectState = 0;
        connected = false;
    }

    /**
     * Connects to port 7002 and wraps both socket streams in buffers; any exception, such as an
     * unknown host or a refused connection, yields false.
     */
    public boolean TcpConnect(String ip) {
        boolean connected = false;

        try {
            tcpSocket = new Socket(InetAddress.getByName(ip), 7002);

            if (tcpSocket != null) {
                outStream = new BufferedOutputStream(tcpSocket.getOutputStream());
                if (outStream != null) {
                    inStream = new BufferedInputStream(tcpSocket.getInputStream());
                    if (inStream != null) {
                        connected = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return connected;
    }

    public void TcpDisconnect() {
        try {
            // Set before the streams are closed, so a TcpReceiveData whose read then fails can
            // tell that the close was requested.
            disconnectFlag = true;
            if (inStream != null) {
                inStream.close();
                inStream = null;
            }
            if (outStream != null) {
                outStream.close();
                outStream = null;
            }
            if (tcpSocket != null) {
                tcpSocket.close();
                tcpSocket = null;
            }
        } catch (IOException e) {
        }

        connected = false;
    }

    /**
     * Reads one frame into inData. Returns 1 after a full frame, after the 200 ms idle wait when
     * no stream is open, or when a read fails after a local disconnect. Returns 0 when the stream
     * ends or fails unexpectedly, or when the decoded length is negative.
     */
    public int TcpReceiveData() {
        int ret = 1;

        try {

            if (inStream != null) {
                byte[] dataLen = new byte[4];

                int len = 0;
                // A read may return fewer bytes than asked for, so this loop gathers all four
                // length bytes or stops at end of stream.
                while (len < 4) {
                    int rc = inStream.read(dataLen, len, 4 - len);
                    if (rc < 0) {
                        break;
                    }
                    len += rc;
                }
                if (len < 4) {
                    if (takeDisconnectFlag()) {
                        ret = 1;
                    } else {
                        ret = 0;
                    }
                    return ret;
                }

                // length prefix is read least significant byte first
                len = 0;
                for (int i = 0; i < 4; i++) {
                    // For the bytes 05 00 00 00 this gives 5; a set top bit in the fourth byte
                    // makes len negative, which is rejected below.
                    len = ((dataLen[i] & 0xff) << (i * 8)) + len;
                }

                if (len < 0) {
                    ret = 0;
                    return ret;
                }

                // grow the frame buffer only as data actually arrives
                int chunkSize = Math.min(len, 8192);
                ByteArrayOutputStream frame = new ByteArrayOutputStream(chunkSize);
                byte[] chunk = new byte[chunkSize];
                while (len > 0) {
                    // Each read is capped at the bytes still owed, so no bytes of the next frame
                    // are taken. End of stream in mid-frame throws EOFException, which the catch
                    // below handles like any other read failure.
                    int rc = inStream.read(chunk, 0, Math.min(len, chunk.length));
                    if (rc < 0) {
                        throw new EOFException();
                    }
                    frame.write(chunk, 0, rc);
                    len -= rc;
                }
                inData = frame.toByteArray();
            } else {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // Restore the interrupted status
                    Thread.currentThread().interrupt();
                }
            }
        } catch (IOException e) {
            if (takeDisconnectFlag()) {
                ret = 1;
            } else {
                ret = 0;
            }
        }

        return ret;
    }

    public void UdpClose() {
        if (udpSocket != null) {
            udpSocket.close();
            udpSocket = null;
        }
    }

    /**
     * Runs the UDP handshake with the server on port 7001. Returns 1 when the server answers that
     * it is listening, 4 when it refuses, and 3 for any other outcome. The local connectState
     * hides the field, so the TCP state is untouched. udpSocket is replaced by a socket with a 500
     * ms timeout, so a missing reply ends the handshake through the caught IOException.
     */
    public int UdpConnect(String ip) {
        DatagramPacket packet;
        InetAddress server_address = null;
        int connectState = 3;

        try {
            server_address = InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
            return connectState;
        }

        UdpClose();
        try {
            udpSocket = new DatagramSocket();
            udpSocket.setSoTimeout(500);
        } catch (SocketException e) {
            return connectState;
        }

        packet = new DatagramPacket("amlogic-client-request-connect".getBytes(), "amlogic-client-request-connect"
                .length(), server_address, 7001);
        try {
            udpSocket.send(packet);
        } catch (IOException e) {
            return connectState;
        }
        packet = new DatagramPacket(new byte[128], 128);
        try {
            udpSocket.receive(packet);
            byte[] data = packet.getData();
            if (data != null) {
                String strData = new String(data, 0, packet.getLength());
                // Only this exact reply text moves the handshake on; the string is built from the
                // received length alone, so leftover bytes in the 128-byte buffer are ignored.
                if (strData.equals("amlogic-client-request-connect-yes?")) {
                    packet = new DatagramPacket("amlogic-client-request-ok".getBytes(),
                            "amlogic-client-request-ok".length(), server_address, 7001);
                    udpSocket.send(packet);
                    packet = new DatagramPacket(new byte[128], 128);
                    udpSocket.receive(packet);
                    data = packet.getData();
                    if (data != null) {
                        strData = new String(data, 0, packet.getLength());
                        if (strData.equals("amlogic-server-listen")) {
                            connectState = 1;
                        } else if (strData.equals("amlogic-client-no-connect")) {
                            connectState = 4;
                        }
                    }
                }
            }
        } catch (IOException e) {
        }

        return connectState;
    }

    /**
     * Prepares scanning with a fresh socket, a scan packet fixed to port 7001 whose address
     * UdpIpsend fills in for each target, and a 128-byte receive buffer. It must run before
     * UdpIpsend and UdpIpRecv. If the socket cannot be created, udpSocket stays null and those
     * calls return false and null.
     */
    public void UdpInit() {

        UdpClose();
        try {
            udpSocket = new DatagramSocket();
            udpSocket.setReuseAddress(true);
        } catch (SocketException e) {
  
        }

        scanPacket = new DatagramPacket("amlogic-client-scan".getBytes(), "amlogic-client-scan".length());
        scanPacket.setPort(7001);

        receivePacket = new DatagramPacket(new byte[128], 128);
    }

    /**
     * Blocks for one reply and turns it into a Service, or returns null on error or an unusable
     * reply. Bytes 0-3 hold width and height as 16-bit big-endian values, and byte 4 is 0 for idle
     * and anything else for used. A 5-byte reply is always accepted. A reply longer than 6 bytes
     * carries a device name from byte 6 on, which must pass the filter. Any other length yields
     * null.
     */
    public Service UdpIpRecv() {
        Service service = null;
        String recv_ip = null;
        if (udpSocket != null) {
            try {
                udpSocket.receive(receivePacket);
                byte[] data = receivePacket.getData();

                if (receivePacket.getAddress() != null) {
                    recv_ip = receivePacket.getAddress().getHostAddress();
                }

                if (data != null) {
                    int width = combineBytes(data[0], data[1]);
                    int height = combineBytes(data[2], data[3]);
                    String serverState = data[4] == (byte) 0 ? Service.SERVER_IDLE : Service.SERVER_USED;

                    if (receivePacket.getLength() == 5) {
                        service = new Service(recv_ip, width, height, serverState, Service.FALSE);
                    } else if (receivePacket.getLength() > 6) {
                        String str = new String(data, 6, receivePacket.getLength() - 6);
                        boolean found = true;

                        if (deviceFilter != null) {
                            ArrayList str_list = deviceFilter.getDevicesList();
                            // A null list rejects every named device, an empty list accepts all,
                            // and otherwise the name must be in the list.
                            if (str_list == null || (str_list.size() != 0 && !str_list.contains(str))) {
                                found = false;
                            }
                        }
                        if (found) {
                            service = new Service(recv_ip, width, height, serverState, Service.FALSE);
                        }
                    }
                }
            } catch (IOException e) {

            }
        }
        return service;
    }

    /**
     * Points the shared scan packet at ip and sends it. Returns false when no socket is open, the
     * host cannot be resolved or the send fails. Replies arrive through UdpIpRecv on the same
     * socket.
     */
    public boolean UdpIpsend(String ip) {
        boolean flag = false;
        if (udpSocket != null) {
            try {
                scanPacket.setAddress(InetAddress.getByName(ip));
                udpSocket.send(scanPacket);
                flag = true;
            } catch (UnknownHostException e) {

            } catch (IOException e) {

            }
        }

        return flag;
    }

    public byte[] getIn_stream() {
        return inData;
    }

    /**
     * Returns the first address on any interface that is not loopback, wildcard or link-local, in
     * enumeration order, so it may be IPv4 or IPv6; returns null if none qualifies or the
     * interfaces cannot be listed.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isAnyLocalAddress()
                            && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {

        }
        return null;
    }

    /**
     * Reports whether Connect has recorded a service; it does not test the socket itself.
     */
    public boolean getState() {
        if (connectedService != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the frame [EVENT_SERVICE, type, string bytes], using the platform default charset.
     * Unlike the other send methods it never connects: it returns 0 when no connection is open and
     * -1 for a null string.
     */
    public int sendData(byte type, String str) {

        if (str == null) {
            return -1;
        }

        byte[] bytes = str.getBytes();
        byte[] outData = new byte[2 + bytes.length];

        if (connected) {
            outData[0] = (byte) EVENT_SERVICE;
            outData[1] = type;
            System.arraycopy(bytes, 0, outData, 2, bytes.length);
            return sendFrame(outData);
        }

        return 0;
    }

    /**
     * Reconnects when no server or a different IP is held, then sends EVENT_KEY, the action and
     * the keyCode. Only the low byte of each value is kept, so a keyCode of 300 arrives as 44.
     * Returns -1 for a null key, 0 if still not connected, and otherwise the sendFrame result.
     */
    public int sendKeyVaule(Key key) {

        Service service;
        int action;
        int keyCode;

        byte[] outData = new byte[4];

        if (key == null) {
            return -1;
        }

        service = key.getService();
        action = key.getAction();
        keyCode = key.getKeyCode();

        if (connectedService == null) {
            Connect(service);
        } else if (connectedService.getIp().equals(service.getIp())) {
            // If connected to the same device, do nothing
        } else {
            Connect(service);
        }

        if ((connectState == 1) && (connected)) {
            outData[0] = (byte) EVENT_KEY;
            outData[1] = (byte) action;
            outData[2] = (byte) keyCode;
            return sendFrame(outData);
        }

        return 0;
    }

    /**
     * Reconnects by the same rule as sendKeyVaule, then sends 18 bytes: EVENT_SENSOR, the type,
     * then the raw IEEE 754 bits of x, y and z and the accuracy, each as 4 big-endian bytes; 1.0f
     * goes out as 3F 80 00 00.
     */
    public int sendSensorXyzAccuarcy(byte type, MSensor sensor) {

        Service service;

        float x;
        float y;
        float z;
        int accuracy;

        byte[] outData = new byte[18];

        if (sensor == null) {
            return -1;
        }

        service = sensor.getService();
        x = sensor.getX();
        y = sensor.getY();
        z = sensor.getZ();
        accuracy = sensor.getAccuracy();

        if (connectedService == null) {
            Connect(service);
        } else if (connectedService.getIp().equals(service.getIp())) {
            // If connected to the same device, do nothing
        } else {
            Connect(service);
        }

        if ((connectState == 1) && (connected)) {
            int sx = Float.floatToIntBits(x);
            int sy = Float.floatToIntBits(y);
            int sz = Float.floatToIntBits(z);
            outData[0] = (byte) EVENT_SENSOR;
            outData[1] = type;
            outData[2] = (byte) (sx >>> 24);
            outData[3] = (byte) (sx >> 16);
            outData[4] = (byte) (sx >> 8);
            outData[5] = (byte) sx;

            outData[6] = (byte) (sy >>> 24);
            outData[7] = (byte) (sy >> 16);
            outData[8] = (byte) (sy >> 8);
            outData[9] = (byte) sy;

            outData[10] = (byte) (sz >>> 24);
            outData[11] = (byte) (sz >> 16);
            outData[12] = (byte) (sz >> 8);
            outData[13] = (byte) sz;

            outData[14] = (byte) (accuracy >>> 24);
            outData[15] = (byte) (accuracy >> 16);
            outData[16] = (byte) (accuracy >> 8);
            outData[17] = (byte) accuracy;

            return sendFrame(outData);
        }

        return 0;
    }

    /**
     * Works like sendKeyVaule but tags the frame EVENT_KEY_MODE and adds the key mode as a fourth
     * byte, also cut to its low 8 bits.
     */
    public int sendSwitchKeyVaule(SwitchKeyMode key) {

        Service service;
        int action;
        int keyCode;
        int keymode;

        byte[] outData = new byte[4];

        if (key == null) {
            return -1;
        }

        service = key.getService();
        action = key.getAction();
        keyCode = key.getKeyCode();
        keymode = key.getKeymode();

        if (connectedService == null) {
            Connect(service);
        } else if (connectedService.getIp().equals(service.getIp())) {

        } else {
            Connect(service);
        }

        if ((connectState == 1) && (connected)) {
            outData[0] = (byte) EVENT_KEY_MODE;
            outData[1] = (byte) action;
            outData[2] = (byte) keyCode;
            outData[3] = (byte) keymode;
            return sendFrame(outData);
        }

        return 0;
    }

    /**
     * Sends the action byte and both touch coordinates as 16-bit big-endian values, so x = 1280
     * becomes 05 00; coordinates outside 0-65535 lose their high bits.
     */
    public int sendTouchVaule(Touch touch) {

        Service service;
        int action;
        int touchX;
        int touchY;

        byte[] outData = new byte[6];

        if (touch == null) {
            return -1;
        }

        service = touch.getService();
        action = touch.getAction();
        touchX = touch.getTouchX();
        touchY = touch.getTouchY();

        if (connectedService == null) {
            Connect(service);
        } else if (connectedService.getIp().equals(service.getIp())) {
            // If connected to the same device, do nothing
        } else {
            Connect(service);
        }

        if ((connectState == 1) && (connected)) {
            outData[0] = (byte) EVENT_TOUCH;
            outData[1] = (byte) (action);
            outData[2] = (byte) (touchX >> 8);
            outData[3] = (byte) (touchX);
            outData[4] = (byte) (touchY >> 8);
            outData[5] = (byte) (touchY);
            return sendFrame(outData);
        }

        return 0;

    }

    /**
     * The filter's list is read on every UdpIpRecv, so changes to it apply to later replies; null
     * turns filtering off.
     */
    public void setDeviceList(IDeviceFilter f) {
        deviceFilter = f;
    }
}
