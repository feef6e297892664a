/*
 * Runs account and payment requests on AppExecutors threads and reports each outcome by posting an
 * event on the default EventBus, so callers never receive a return value. Each request goes
 * through the synchronous CommonApiService from HttpUtils, whose failures arrive as code -1
 * replies rather than exceptions. A successful login or feature merge also updates CacheUtils. pay
 * records the order number in PayDao before handing off to Alipay or WeChat; a WeChat result
 * arrives later through PayDao.onWxPayResp.
 */
package com.renlenix.internet;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.renlenix.internet.common.CommonApiService;
import com.renlenix.internet.common.dto.CreateOrderDto;
import com.renlenix.internet.common.dto.DeleteUserBySelfDto;
import com.renlenix.internet.common.dto.MergeFeatureFromOrderDto;
import com.renlenix.internet.common.dto.ProductListDto;
import com.renlenix.internet.common.dto.RegisterUserDto;
import com.renlenix.internet.common.vo.LoginVO;
import com.renlenix.internet.common.vo.OrderVO;
import com.renlenix.internet.common.vo.ProductVO;
import com.renlenix.internet.common.vo.UserFeatureVO;
import com.renlenix.internet.common.vo.UserPassword;
import com.renlenix.internet.constants.FeatureEnum;
import com.renlenix.internet.constants.PayTypeEnum;
import com.renlenix.internet.event.AutoLoginEvent;
import com.renlenix.internet.event.DeleteUserEvent;
import com.renlenix.internet.event.MergeFeatureEvent;
import com.renlenix.internet.event.PayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 帐号与支付的操作：都在后台线程请求，结果通过EventBus发出
 */
public class InterfaceManager {

    /**
     * Creates a new service proxy from the shared Retrofit instance on each call.
     */
    private static CommonApiService service() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static class LoginInterface {

        /** 重新登录，发出 AutoLoginEvent **/
        public static void registerLogin(String userName, String password) {
            // The boolean from login becomes the event: true only when the server accepted the
            // credentials and the result was cached.
            AppExecutors.runNetworkIO(() -> post(new AutoLoginEvent(login(userName, password))));
        }

        /** 注销帐号，成功后清除登录，发出 DeleteUserEvent **/
        public static void layoutAccount(String password) {
            AppExecutors.runNetworkIO(() -> {
                ApiResponse response = service().deleteUserBySelf(new DeleteUserBySelfDto(password));
                // Only a successful deletion clears the cached login and credentials. On failure
                // the cache stays as it is and the event carries the server or network message.
                if (response.success()) {
                    CacheUtils.exitLogin();
                }
                post(new DeleteUserEvent(response.success(), response.getMessage()));
            });
        }

        /** 把订单的特权恢复到当前帐号，发出 MergeFeatureEvent **/
        public static void mergeFeatureFromOrder(String orderNo) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<List<UserFeatureVO>> response = service().mergeFeatureFromOrder(new MergeFeatureFromOrderDto(orderNo));
                if (response.success()) {
                    LoginVO loginVO = CacheUtils.getLoginData();
                    // The cached features are replaced by the server's merged list, not appended
                    // to; the rest of the cached LoginVO is kept.
                    loginVO.setUserFeatures(response.getData());
                    CacheUtils.setLoginData(loginVO);
                }
                post(new MergeFeatureEvent(response.success(), response.getMessage()));
            });
        }

        /** 购买后用保存的帐号重新登录，刷新缓存的登录信息 **/
        public static void resetLoginDate() {
            // Reads the saved credentials on the calling thread. With no saved user name nothing
            // is sent and no event is posted.
            UserPassword user = CacheUtils.getUserPassword();
            if (!TextUtils.isEmpty(user.getUserName())) {
                // The result is discarded; only the cache is refreshed when the login succeeds.
                AppExecutors.runNetworkIO(() -> login(user.getUserName(), user.getPassword()));
            }
        }

        private static boolean login(String userName, String password) {
            DataResponse<LoginVO> response = service().login(new RegisterUserDto(userName, password));
            // Needs both a success code and data, because a failure reply built by HttpUtils has
            // null data.
            if (response.success() && response.getData() != null) {
                CacheUtils.setLoginData(response.getData());
                // Credentials are saved only after a success, so a wrong password never overwrites
                // the stored pair.
                CacheUtils.setUserNamePassword(userName, password);
                return true;
            }
            return false;
        }
    }

    public static class PayInterface {

        /** 加载商品，发出 ArrayList<ProductVO>，失败时为空列表 **/
        public static void getProductList() {
            AppExecutors.runNetworkIO(() -> {
                // Products are always requested for MAP_VR.
                DataResponse<List<ProductVO>> response = service().productList(new ProductListDto(FeatureEnum.MAP_VR));
                ArrayList<ProductVO> products = new ArrayList<>();
                if (response.success() && response.getData() != null) {
                    products.addAll(response.getData());
                }
                // Posted as a bare ArrayList, so subscribers match on that type. An empty list
                // means either a failure or no products.
                post(products);
            });
        }

        /** 创建订单并交给支付应用，发出 PayEvent：已支付时成功并带订单号，否则带提示 **/
        public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String description, String remark) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<OrderVO> response = service().createOrder(new CreateOrderDto(product.getId(), payType, description, remark));
                OrderVO order = response.getData();
                if (!response.success() || order == null) {
                    post(new PayEvent(false, null, response.getMessage()));
                    return;
                }
                // Stored before either payment app runs, because onWxPayResp later reads it from
                // PayDao to fill its PayEvent.
                PayDao.getInstance().setOrderNo(order.getOrderNo());
                if (payType == PayTypeEnum.ALIPAY_APP) {
                    // payV2 blocks until the payment app returns, which is why this runs on a pool
                    // thread.
                    Map<String, String> result = new PayTask(activity).payV2(order.getAlipayOrderInfo(), true);
                    // Only resultStatus "9000" counts as paid; any other status reports the SDK's
                    // memo text.
                    boolean paid = "9000".equals(result.get("resultStatus"));
                    post(new PayEvent(paid, order.getOrderNo(), paid ? "支付成功" : "支付未完成：" + result.get("memo")));
                } else {
                    // Any pay type other than ALIPAY_APP goes to WeChat.
                    payByWechat(order);
                }
            });
        }

        /** 结果由微信支付结果页交给 PayDao.onWxPayResp **/
        private static void payByWechat(OrderVO order) {
            IWXAPI api = PayDao.getInstance().getApi();
            Map<String, String> params = order.getWxpayParams();
            // Fails at once, with the order number, when no api was set on PayDao or the app is
            // not installed.
            if (api == null || !api.isWXAppInstalled()) {
                post(new PayEvent(false, order.getOrderNo(), "未安装微信"));
                return;
            }
            if (params == null) {
                post(new PayEvent(false, order.getOrderNo(), "微信支付参数错误"));
                return;
            }
            // Fields map one to one from the server's wxpayParams keys; a missing key leaves that
            // field null.
            PayReq req = new PayReq();
            req.appId = params.get("appid");
            req.partnerId = params.get("partnerid");
            req.prepayId = params.get("prepayid");
            req.nonceStr = params.get("noncestr");
            req.timeStamp = params.get("timestamp");
            req.packageValue = params.get("package");
            req.sign = params.get("sign");
            // A send that succeeds posts nothing here; the final PayEvent comes from
            // PayDao.onWxPayResp.
            if (!api.sendReq(req)) {
                post(new PayEvent(false, order.getOrderNo(), "无法打开微信支付"));
            }
        }
    }
}
