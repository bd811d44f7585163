/*
 * Validates a dotted four-part address string and lists its neighbours on the same last-octet
 * range: the constructor runs CheckIPAddress, which records the octets, and getSegmentIps builds
 * strings from them.
 */
package com.valralor.android.RemoteClient;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class IP {
    private String ip = null;
    private int [] octets = new int[4];
    public IP(String ipAddress) {
        if (CheckIPAddress(ipAddress)) {
            this.ip = ipAddress;
        } else {
            octets[0] = 0;
            octets[1] = 0;
            octets[2] = 0;
            octets[3] = 0;
        }
    }

    public boolean CheckIPAddress(String ipAddress) {
        boolean result = false;
        StringTokenizer st = new StringTokenizer(ipAddress, ".");
        int count = st.countTokens();
        if (count == 4) {
            for (int i = 0;i < count; i++) {
                int iAddress;
                try {
                    iAddress = Integer.valueOf(st.nextToken()).intValue();
                } catch (NumberFormatException e) {
                    return result;
                }
                // The first three octets may be 0 to 255 and the last 0 to 254. Any failure
                // returns false, possibly with some octets already written, which the constructor
                // then zeroes.
                if ((iAddress > (i < 3 ? 255 : 254)) || (iAddress < 0)) {
                    return result;
                }
                octets[i] = iAddress;
            }
            result = true;
        }

        return result;
    }

    public String getIp() {
        return this.ip;
    }

    public List getSegmentIps() {
        List list = new ArrayList();
        // Walks last octets 2 to 254 and skips the instance's own; with last octet 10 that yields
        // 252 strings, and an invalid input yields 253 on prefix 0.0.0.
        for(int i=2; i<255; i++) {
            if(i != octets[3])
                list.add(Integer.toString(octets[0])+"."+Integer.toString(octets[1])+"."+Integer.toString(octets[2])+"."+Integer.toString(i));
        }
        return list;
    }
}
