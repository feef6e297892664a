/*
 * Runs the membership purchase screen. It requests products through PayInterface, receives them
 * and every payment outcome as EventBus events on the main thread, and starts payment for the
 * selected product with the chosen method. The flow is: initView registers on EventBus and
 * requests the list; VipBus fills the grid and preselects the middle product; payVip hands this
 * activity and the WeChat api to PayDao and calls PayInterface.pay; payEvent then polls the order
 * status on a background thread, which posts a PayResultEvent that payResultEvent turns into a
 * success dialog or a toast. The isAlipay and shouldLoading fields carry state between these
 * steps.
 */
package com.renlenix.streetscenes.ui.me;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.renlenix.internet.BaseDto;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.DataResponse;
import com.renlenix.internet.HttpUtils;
import com.renlenix.internet.InterfaceManager.LoginInterface;
import com.renlenix.internet.InterfaceManager.PayInterface;
import com.renlenix.internet.Linq;
import com.renlenix.internet.PayDao;
import com.renlenix.internet.common.CommonApiService;
import com.renlenix.internet.common.dto.OrderStatusDto;
import com.renlenix.internet.common.vo.LoginVO;
import com.renlenix.internet.common.vo.OrderVO;
import com.renlenix.internet.common.vo.ProductVO;
import com.renlenix.internet.common.vo.UserFeatureVO;
import com.renlenix.internet.constants.FeatureEnum;
import com.renlenix.internet.constants.PayTypeEnum;
import com.renlenix.internet.event.AutoLoginEvent;
import com.renlenix.internet.event.PayEvent;
import com.renlenix.internet.event.PayResultEvent;
import com.renlenix.streetscenes.dialog.MergeFeatureDialog;
import com.renlenix.streetscenes.dialog.WarningDialog;
import com.renlenix.streetscenes.adapter.ProductAdapter;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.databinding.ActivityPayBinding;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.momorufeng.qsksxt.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity<ActivityPayBinding, EmptyModel> implements View.OnClickListener, IWXAPIEventHandler {
    
    /**
     * Created in initWechatPay with the cached wxappId and handed to PayDao before each payment.
     */
    private IWXAPI api;
    private ProductAdapter productAdapter;
    /**判断当前选择的交易方式**/
    private boolean isAlipay;
    /**判断是否需要继续获取支付结果**/
    private AtomicBoolean shouldLoading = new AtomicBoolean();

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }
    
    @Override
    protected void initView() {
        // Registration comes before getRootVipList so the product list event posted in reply
        // reaches VipBus; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setTitle("支付");
        viewBinding.ivBack.setOnClickListener(this);
        // The back view is hidden, so the screen is left through the toolbar home item, system
        // back or the finish calls below.
        viewBinding.ivBack.setVisibility(View.GONE);
        viewBinding.btMergeFeature.setOnClickListener(this);
        viewBinding.alipayOption.setOnClickListener(this);
        viewBinding.wxpayOption.setOnClickListener(this);
        viewBinding.pay.setOnClickListener(this);
        viewBinding.wxpay.setOnClickListener(this);
        viewBinding.alipay.setOnClickListener(this);

        initWechatPay();
        initCheckState();
        initRecyclerView();
        initHint();
        getRootVipList();
        // If the cached login already grants MAP_VR, the user is warned before buying again; the
        // product list is still requested.
        if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            new WarningDialog.ConfirmDialog(context, "温馨提示", "当前已是VIP，请谨慎购买。", "我知道了").show(false);
        }
    }

    /**获取订单状态**/
    private void getOrderStatus(String orderNo) {
        // The progress stays up until a PayResultEvent reaches payResultEvent, which hides it.
        showProgress();
        shouldLoading.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonApiService service = HttpUtils.getInstance().getService(CommonApiService.class);
                // Polls until PAID, REFUNDED or CLOSED clears the flag. Only PENDING waits 3000 ms
                // between requests, so a payment confirmed about 7 s in is seen on roughly the
                // third request; an unsuccessful response or any other status repeats the request
                // at once.
                while (shouldLoading.get()) {
                    DataResponse<OrderVO> orderResponse = service.orderStatus(new OrderStatusDto(orderNo));
                    OrderVO orderVO = orderResponse.getData();
                    if (orderResponse.success()) {
                        switch (orderVO.getPayStatus()) {
                            case PENDING:
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case PAID:
                                shouldLoading.set(false);
                                // After payment the feature list is fetched again and written into
                                // the cached LoginVO, so later CacheUtils checks see the purchase.
                                // If this refresh fails, the result is reported as not successful,
                                // with a message saying payment succeeded and asking for a
                                // restart.
                                DataResponse<List<UserFeatureVO>> featureResp = service.userFeatures(new BaseDto());
                                if (featureResp.success()) {
                                    LoginVO loginVO = CacheUtils.getLoginData();
                                    loginVO.setUserFeatures(featureResp.getData());
                                    CacheUtils.setLoginData(loginVO);
                                    // Posted from the polling thread; payResultEvent subscribes in
                                    // MAIN mode, so EventBus delivers it on the main thread where
                                    // the dialog can be shown.
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                } else {
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;
                            case REFUNDED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                            case CLOSED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }).start();
    }

    private void getRootVipList() {
        // The list arrives later as an ArrayList<ProductVO> event handled by VipBus, which also
        // hides this progress.
        showProgress();
        PayInterface.getProductList();
    }

    private void onProductSelected(ProductVO vo) {
        // A product without a price leaves the previous average text as it was.
        if (vo.getPrice() != null) {
            processPriceAverage(vo);
        }
    }

    /**初始化提醒事项**/
    private void initHint() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("1，加入超级PLUS会员能享受所有功能权益\n\n2，非PLUS会员订阅用户可免费体验两次内容服务\n3，支付与使用的解释权归本平台所有，加入PLUS会员表示你已阅读并同意本平台的《隐私政策》、《用户协议》");
        ClickableSpan userAgreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UserAgreementActivity.startIntent(context, 2);
            }
        };

        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UserAgreementActivity.startIntent(context, 1);
            }
        };
        // Offsets count back from the end of the text, whose last 13 characters are the two
        // bracketed titles and the separator. length-13 to length-7 is 《隐私政策》 and opens
        // UserAgreementActivity with 2; length-6 to the end is 《用户协议》 and opens it with 1. Any
        // change to the text's ending moves these ranges.
        spannableStringBuilder.setSpan(userAgreementClickableSpan, spannableStringBuilder.length() - 13, spannableStringBuilder.length() - 7, Spannable.SPAN_INTERMEDIATE);
        spannableStringBuilder.setSpan(privacyClickableSpan, spannableStringBuilder.length() - 6, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.tvHint.setText(spannableStringBuilder);

        // The color covers all 13 trailing characters, the separator included.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#AA7458")), spannableStringBuilder.length() - 13, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the ClickableSpans receive taps; the text is set again after the
        // color span is added so the view shows it.
        viewBinding.tvHint.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.tvHint.setText(spannableStringBuilder);
    }

    private void initRecyclerView() {
        productAdapter = new ProductAdapter(this);
        productAdapter.setOnProductSelectedListener(vo -> {
            onProductSelected(vo);
        });
        viewBinding.rvProduct.setAdapter(productAdapter);
        // Products are laid out three per row.
        viewBinding.rvProduct.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void onRetryClick(DialogInterface dialog, int which) {
        getRootVipList();
    }

    private void onRestoreSuccess() {
        // 恢复会员成功
        Toast.makeText(this, "恢复会员成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void onPaySuccessConfirm(DialogInterface dialog, int which) {
        // 支付成功，刷新用户权限
        LoginInterface.resetLoginDate();
        // RESULT_OK tells the calling screen that a purchase completed before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    private void processPriceAverage(ProductVO vo) {
        if (vo != null && vo.getPrice() != null) { //只有有价格的费用才计算平均价格
            // Only the first feature's figure is shown, through first(). Amount-limited features
            // divide the price by amount×30, e.g. price 30 with amount 10 gives 30/300 = "0.10".
            // Time-limited ones divide by the expiry in days, counting a month as 30 and a year as
            // 365, e.g. 98 for 1 YEAR gives "0.27". Features with neither limit divide by 20×365 =
            // 7300 days.
            String s = Linq.of(vo.getProductFeatures()).map(it -> {
                StringBuilder sb = new StringBuilder().append("0.01"); //默认值
                if (it.isLimitAmount()) {
                    return "" + new DecimalFormat("0.00").format(vo.getPrice().doubleValue() / (double) (it.getAmount() * 30));
                } else if (it.isLimitExpireTime()) {
                    int expire = 0;
                    switch (it.getExpireUnit()) {
                        case MONTH:
                            expire = it.getExpireLength() * 30;
                            break;
                        case YEAR:
                            expire = it.getExpireLength() * 365;
                            break;
                        case DAY:
                            expire = it.getExpireLength();
                            break;
                    }
                    return new DecimalFormat("0.00").format(vo.getPrice().doubleValue() / (double) expire);
                } else if (!it.isLimitAmount() && !it.isLimitExpireTime()) {
                    return "" + new DecimalFormat("0.00").format(vo.getPrice().doubleValue() / (double) (20 * 365));
                } else {
                    return sb.toString();
                }
            }).first();
            viewBinding.tvAveragePrice.setText("*平均每天最多" + s + "元/天");
        }
    }

    /**根据判断设置选中的支付方式**/
    private void setCheckPayType(boolean isAlipay) {
        this.isAlipay = isAlipay;
        // The two icons are always set opposite each other, so exactly one method shows as
        // checked.
        viewBinding.ivAlipayCheck.setImageResource(isAlipay ? R.drawable.ic_check_on_pay : R.drawable.ic_check_off_pay);
        viewBinding.ivWxpayCheck.setImageResource(isAlipay ? R.drawable.ic_check_off_pay : R.drawable.ic_check_on_pay);
    }

    private void setData(List<ProductVO> methods) {
        if (productAdapter != null) {
            productAdapter.setProducts(methods);
        }
    }

    /**展示订单支付成功的dialog**/
    private void showPaySuccessDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("支付成功").setCancelable(false).setPositiveButton("确定", (dialogInterface, i) -> {
            onPaySuccessConfirm(dialogInterface, i);
        }).show();
    }

    /**展示数据获取失败的dialog**/
    private void showGetDataFail() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("初始化数据失败，请重试！").setCancelable(true).setPositiveButton("重试", (dialogInterface, i) -> {
            onRetryClick(dialogInterface, i);
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Receives the list posted after PayInterface.getProductList. The middle item is preselected:
     * with 5 products, index 5/2 = 2, the third, is checked and its average shown before the list
     * goes to the adapter. A null or empty list shows the retry dialog unless the activity is
     * finishing. The progress is hidden in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(ArrayList<ProductVO> mList) {
        if (mList != null && mList.size() > 0) {
            productAdapter.setSelectedProduct(mList.get(mList.size() / 2));
            ProductVO vo = productAdapter.getSelectedProduct();
            vo.setChecked(true);
            processPriceAverage(vo);
            setData(mList);
        } else {
            if (!isFinishing()) {
                showGetDataFail();
            }
        }
        hideProgress();
    }

    /**初始化微信支付api**/
    private void initWechatPay() {
        // The app id comes from the cached login config with an empty default. handleIntent passes
        // the launch intent to the SDK with this activity as handler, and the same id is then
        // registered.
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    /**初始化选择的支付方式**/
    private void initCheckState() {
        // WeChat is disabled when no wxappId is configured; the next lines also disable it when
        // the WeChat app is not installed.
        boolean isDisableWechatPay = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean isDisableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        viewBinding.alipay.setVisibility(View.GONE);
        viewBinding.wxpay.setVisibility(View.GONE);
        // After this negation the flag is true when disableAlipay is false, that is, when Alipay
        // is offered; it then decides whether the Alipay row shows and which method is
        // preselected.
        isDisableAlipay = !isDisableAlipay;
        isDisableWechatPay = isDisableWechatPay || !isWxInstall();
        viewBinding.wxpay.setVisibility(isDisableWechatPay ? View.GONE : View.VISIBLE);
        viewBinding.alipay.setVisibility(isDisableAlipay ? View.VISIBLE : View.GONE);
        // The divider shows only when both method rows are visible.
        viewBinding.payTypeDivider.setVisibility(isDisableAlipay && !isDisableWechatPay ? View.VISIBLE : View.GONE);
        // Alipay is preselected whenever it is offered; otherwise WeChat is preselected.
        setCheckPayType(isDisableAlipay);
    }

    /**判断支付宝是否存在**/
    public boolean isAlipayInstall() {
        // An activity is resolved for the alipays: scheme; a null component means no installed app
        // handles it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName cn = it.resolveActivity(getPackageManager());
        return cn != null;
    }

    /**判断微信是否安装**/
    public boolean isWxInstall() {
        // A separate IWXAPI with the same cached app id answers this check instead of the api
        // field.
        IWXAPI api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        return api.isWXAppInstalled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        hideProgress();
        if (event == null || !event.isSuccess()) {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            PayInterface.getProductList();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.pay:
                payVip();
                break;
            case R.id.alipay:
                setCheckPayType(true);
                break;
            case R.id.wxpay:
                setCheckPayType(false);
                break;
            case R.id.btMergeFeature: {
                MergeFeatureDialog mergeFeatureDialog = new MergeFeatureDialog(this);
                // A successful restore in the dialog calls onRestoreSuccess, which shows a toast
                // and closes this screen.
                mergeFeatureDialog.setListener(() -> onRestoreSuccess());
                mergeFeatureDialog.show();
                break;
            }
        }
    }

    /**支付会员**/
    private void payVip() {
        // Without a network connection no order is attempted.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // The type follows isAlipay as last set by setCheckPayType or initCheckState.
        PayTypeEnum payTypeEnum = isAlipay ? PayTypeEnum.ALIPAY_APP : PayTypeEnum.WXPAY_APP;
        // PayDao gets this activity and the WeChat api before paying; onDestroy clears the
        // activity again.
        PayDao.getInstance().setActivity(this).setApi(api);
        ProductVO vo = productAdapter.getSelectedProduct();
        if (productAdapter != null && vo != null) {
            // The order outcome comes back as a PayEvent handled by payEvent.
            PayInterface.pay(this,vo,payTypeEnum,"","");
        } else {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        // A created order starts status polling with its order number; otherwise the message is
        // toasted, where + "" turns a null message into the text "null".
        if (event.isSucceed()) {
            getOrderStatus(event.getOrderNo());
        } else {
            Toast.makeText(this, event.getMsg() + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent event) {
        // Hides the progress that getOrderStatus showed. A success opens the non-cancelable dialog
        // whose button sets RESULT_OK and finishes.
        hideProgress();
        if (event != null) {
            if (event.isSuccess()) {
                showPaySuccessDialog();
            } else {
                Toast.makeText(this, event.getResult() + "", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        
    }

    @Override
    public void onDestroy() {
        // PayDao's activity reference is cleared before teardown, and EventBus is unregistered to
        // match the register call in initView.
        PayDao.getInstance().setActivity(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // The toolbar home item closes the screen directly, without a result code.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResp(BaseResp baseResp) {
    }
}
