/*
 * Entry screen for WeChat pay callbacks. It builds the WeChat API with the app id from the login
 * config and lets handleIntent dispatch to onReq or onResp. Pay responses are forwarded to PayDao,
 * and the screen closes in every path, so it never stays visible.
 */
package com.tg.momorufeng.qsksxt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.PayDao;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：微信支付完成后打开，把结果交给支付流程后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is read from the cached login config, so the login data must already hold
        // wxappId when WeChat opens this screen.
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback when this single instance is
        // reused.
        setIntent(intent);
        handle(intent);
    }

    /** 不是微信发来的结果时直接关闭 **/
    private void handle(Intent intent) {
        // handleIntent returns false for intents WeChat cannot parse, and the screen then closes
        // immediately.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 支付结果交给PayDao，由支付页再向服务器查询订单状态
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayDao.getInstance().onWxPayResp(baseResp);
        }
        // finish runs for every response type, not only for payment results.
        finish();
    }
}
