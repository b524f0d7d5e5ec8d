/*
 * Returns the first IPv4 address that is not loopback, searching the device's network interfaces
 * in the order the platform lists them, or an empty string if there is none.
 */
package com.obnerio.ZYZSAPP.com.vip.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 取本机的IP地址（支付下单时上送的 clientIp）
 */
public class IPUtil {

    /**
     * 第一个非回环的IPv4地址；没有网络时为空字符串
     */
    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // The null check covers getNetworkInterfaces returning null when the device has no
            // interfaces, which leads to the empty result.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
