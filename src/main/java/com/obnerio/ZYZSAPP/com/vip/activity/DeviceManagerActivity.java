/*
 * Follows RecordHistoryActivity's flow; the three overridden strings change which page loads and
 * which function receives the token.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

/**
 * 登录设备管理：页面 #/device，加载完后调用 getDevice(token)
 */
public class DeviceManagerActivity extends RecordHistoryActivity {

    @Override
    protected String pageTitle() {
        return "设备管理";
    }

    @Override
    protected String pageRoute() {
        return "device";
    }

    @Override
    protected String pageFunction() {
        return "getDevice";
    }
}
