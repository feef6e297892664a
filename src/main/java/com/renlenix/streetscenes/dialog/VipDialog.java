/*
 * Upgrade prompt dialog. The close button dismisses it. The go-VIP card opens PayActivity when the
 * user is logged in; otherwise it shows a toast and opens AuthActivity while the dialog stays
 * open. It subscribes to EventBus in setupView, so a LoginSucceedEvent posted after AuthActivity
 * logs in opens PayActivity and dismisses the dialog; the subscription ends in
 * onDetachedFromWindow.
 */
package com.renlenix.streetscenes.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.util.PublicUtil;
import com.renlenix.streetscenes.activity.AuthActivity;
import com.renlenix.streetscenes.event.LoginSucceedEvent;
import com.renlenix.streetscenes.helper.ToastHelper;
import com.renlenix.streetscenes.ui.me.PayActivity;
import com.tg.momorufeng.qsksxt.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Context used to start the login and payment activities.
     */
    private Context context;

    public VipDialog(@NonNull Context context) {
        super(context, R.style.dialog_translation);
        this.context = context;
        setupView();
    }

    protected void setupView() {
        // The isRegistered check prevents a second register call, which EventBus rejects with an
        // exception, if setupView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tapping outside does not dismiss the dialog; only the close button, a login event, or
        // opening PayActivity does.
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_zoom_vip);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
            lp = dialogWindow.getAttributes();
        }
        // Example: on a 1080 px wide screen where 20 dp is 60 px, the dialog is 1020 px wide. The
        // attributes are set back on the window so that it takes the new width.
        if (lp != null) {
            // Width is the value from ScreenUtils.getScreenWidth() minus 20dp.
            lp.width = ScreenUtils.getScreenWidth() - PublicUtil.dip2Px(context, 20f);
            dialogWindow.setAttributes(lp);
        }
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.cardGoVip).setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginSucceedEvent event) {
        context.startActivity(new Intent(context, PayActivity.class));
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.cardGoVip:
                // When the user is not logged in, the dialog stays open so that the
                // LoginSucceedEvent from AuthActivity can continue on to PayActivity.
                if (!CacheUtils.isLogin()) {
                    ToastHelper.showToast("请先登录注册账号");
                    context.startActivity(new Intent(context, AuthActivity.class));
                    return;
                }
                context.startActivity(new Intent(context, PayActivity.class));
                dismiss();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribes once the dialog leaves the window, so a later login does not open
        // PayActivity on behalf of a dismissed dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
