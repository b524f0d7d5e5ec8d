/*
 * Returns the first IPv4 address that is not loopback, walking every network interface and its
 * addresses in platform order, or an empty string if none is found.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 取本机的 IPv4 地址，上报给后台；取不到时为空串。
 */
public class IpGetUtils {

    public static String getIP(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }
}
