package com.obnerio.ZYZSAPP.com.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.master.framework.util.WetchPayUtil;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.event.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands the pay result here. The errCode ("0" paid, "-1" failed, "-2" cancelled) goes on to
 * the screen that paid: as the "pay" broadcast with PAYCODE (SmartReadingFragment, CoinActivity,
 * PayActivity) and as MessageEvent(type, code) (ReadingCurrencyActivity); then the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WetchPayUtil.lastAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String code = String.valueOf(resp.errCode);
            sendBroadcast(new Intent("pay").setPackage(getPackageName()).putExtra("PAYCODE", code));
            EventBus.getDefault().post(new MessageEvent(RWSApplication.getApplication().getType(), code));
        }
        finish();
    }
}
