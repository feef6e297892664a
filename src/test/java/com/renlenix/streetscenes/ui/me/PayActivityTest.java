/*
 * Opens the purchase screen for a logged-in user and checks the product list, the payment choices
 * and order restore. Paying through Alipay here ends unpaid and yields an order number through a
 * PayEvent. Turning Alipay off in the login data sends payment to WeChat, which is reported
 * missing. The restore dialog refuses an empty number and an unpaid order, and once the order is
 * marked paid it grants MAP_VR and closes the screen.
 */
package com.renlenix.streetscenes.ui.me;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.common.vo.LoginVO;
import com.renlenix.internet.constants.FeatureEnum;
import com.renlenix.internet.event.PayEvent;
import com.renlenix.internet.util.GsonUtil;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.adapter.ProductAdapter;
import com.tg.momorufeng.qsksxt.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayActivityTest extends AppTest {
    private ActivityController<PayActivity> controller;
    /**
     * Written from the EventBus subscriber and read after waitUntil, so volatile makes the write
     * visible across threads.
     */
    private volatile String orderNo;

    @Subscribe
    public void onPay(PayEvent event) {
        orderNo = event.getOrderNo();
    }

    @After
    public void close() {
        controller.destroy();
    }

    private PayActivity open() throws Exception {
        // The controller is kept so close can destroy the activity after each test.
        PayActivity pay = (controller = Robolectric.buildActivity(PayActivity.class).setup()).get();
        RecyclerView list = pay.findViewById(R.id.rvProduct);
        // Products load asynchronously, and three are expected.
        waitUntil("products listed", 5000, () -> list.getAdapter().getItemCount() == 3);
        return pay;
    }

    /** 支付宝替身答未支付：应用提示未完成，返回订单号 **/
    private String payUnpaid(PayActivity pay) throws Exception {
        // Reset first so that a number from an earlier call cannot pass; registration spans only
        // the click and the wait, and null comes back if no PayEvent arrived.
        orderNo = null;
        EventBus.getDefault().register(this);
        pay.findViewById(R.id.pay).performClick();
        // The wait ends on the unpaid toast, so the PayEvent must be posted before that toast for
        // orderNo to be set.
        waitUntil("unpaid message", 5000, () -> "支付未完成：支付宝不可用".equals(ShadowToast.getTextOfLatestToast()));
        EventBus.getDefault().unregister(this);
        return orderNo;
    }

    @Test
    public void listsProductsMiddleSelectedAndPayEndsUnpaid() throws Exception {
        registerAndLogin();
        PayActivity pay = open();
        RecyclerView list = pay.findViewById(R.id.rvProduct);
        // The middle one of the three products is selected by default, priced at 68.
        assertEquals(68, ((ProductAdapter) list.getAdapter()).getSelectedProduct().getPrice().intValue());
        assertEquals("*平均每天最多0.19元/天", ((TextView) pay.findViewById(R.id.tvAveragePrice)).getText().toString());
        // With the default login data, Alipay shows and WeChat Pay is hidden.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.alipay).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.wxpay).getVisibility());
        assertNotNull(payUnpaid(pay));
        // An unpaid order grants nothing.
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }

    @Test
    public void withAlipayDisabledPaysByWechatWhichIsNotInstalled() throws Exception {
        registerAndLogin();
        // This is a plain string replacement on the serialized login data; it changes nothing
        // unless the JSON holds exactly "disableAlipay":"false".
        String login = GsonUtil.toJson(CacheUtils.getLoginData()).replace("\"disableAlipay\":\"false\"", "\"disableAlipay\":\"true\"");
        CacheUtils.setLoginData(GsonUtil.fromJson(login, LoginVO.class));
        PayActivity pay = open();
        assertEquals(View.GONE, pay.findViewById(R.id.alipay).getVisibility());
        pay.findViewById(R.id.pay).performClick();
        // With Alipay hidden, the pay button goes to WeChat, which is not installed here.
        waitUntil("wechat missing", 5000, () -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void restoreByOrderNoRefusesEmptyAndUnpaidThenGrantsPaidOrder() throws Exception {
        registerAndLogin();
        PayActivity pay = open();
        String order = payUnpaid(pay);
        // Opens the restore dialog, in which etName takes the order number and tvLogin submits it.
        pay.findViewById(R.id.btMergeFeature).performClick();
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.tvLogin);
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.etName);
        ok.performClick();
        assertEquals("单号不能为空", ShadowToast.getTextOfLatestToast());
        input.setText(order);
        ok.performClick();
        // The unpaid order number from payUnpaid is sent and refused.
        waitUntil("unpaid order refused", 5000, () -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));

        // markPaid must succeed for the order; the same dialog is then submitted again, still
        // holding the typed number.
        assertTrue(server.markPaid(order));
        ok.performClick();
        waitUntil("restored", 5000, pay::isFinishing);
        assertEquals("恢复会员成功", ShadowToast.getTextOfLatestToast());
        // The restored membership makes MAP_VR usable.
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }
}
