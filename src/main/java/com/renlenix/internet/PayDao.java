/*
 * One shared holder for the WeChat api, the current activity and the order being paid.
 * InterfaceManager.pay stores the order number before opening a payment app, and onWxPayResp later
 * posts a PayEvent with whatever number is stored at that time.
 */
package com.renlenix.internet;

import android.app.Activity;

import com.renlenix.internet.event.PayEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付时的页面、微信api和正在支付的订单号
 */
public class PayDao {
    private static final PayDao INSTANCE = new PayDao();
    private Activity activity;
    private IWXAPI api;
    private String orderNo;

    public static PayDao getInstance() {
        return INSTANCE;
    }

    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public IWXAPI getApi() {
        return api;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }

    /**
     * Package-private; InterfaceManager.pay sets it.
     */
    void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /** 微信支付结果页(WXPayEntryActivity)收到的结果，errCode 0 为已支付 **/
    public void onWxPayResp(BaseResp resp) {
        // Any errCode other than ERR_OK posts an unpaid event with the stored order number.
        boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
        EventBus.getDefault().post(new PayEvent(paid, orderNo, paid ? "支付成功" : "支付未完成"));
    }
}
