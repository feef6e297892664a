/*
 * Shows a membership prompt naming the app and routes the go-VIP tap to payment. A logged-in user
 * goes straight to PayActivity and the dialog closes. Otherwise AuthActivity opens and the dialog
 * stays up. Because it has been registered on EventBus since construction, a later
 * LoginSucceedEvent finishes the flow by opening PayActivity and dismissing. The subscription ends
 * when the window detaches.
 */
package com.renlenix.streetscenes.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.util.PublicUtil;
import com.renlenix.streetscenes.activity.AuthActivity;
import com.renlenix.streetscenes.event.LoginSucceedEvent;
import com.renlenix.streetscenes.ui.me.PayActivity;
import com.tg.momorufeng.qsksxt.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadingDialog extends BaseDialog implements View.OnClickListener {
    private Context context;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    protected void initView() {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_vip);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if(window!=null){
            window.setGravity(Gravity.CENTER_VERTICAL);
            layoutParams = window.getAttributes();
        }
        if(layoutParams!=null){
            // Width is the screen width less the pixel amount PublicUtil.dip2Px returns for 20f;
            // CENTER_VERTICAL centres the dialog only vertically.
            layoutParams.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()-PublicUtil.dip2Px(context, 20f);
            window.setAttributes(layoutParams);
        }
        TextView tvDes =findViewById(R.id.tvDes);
        String appName = PublicUtil.getAppName(context);
        // The description is the app name followed by a fixed membership sentence.
        tvDes.setText(appName+"，解锁会员即可享受全部功能");
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.cardGoVip).setOnClickListener(this);
    }



    /**
     * Reacts to any LoginSucceedEvent posted while this dialog is registered, not only to logins
     * started from its own button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginSucceedEvent event) {
        context.startActivity(new Intent(context, PayActivity.class));
        dismiss();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.close){
            dismiss();
        }else if(id == R.id.cardGoVip){
            // The early return keeps the dialog open so loginEvent can take over once
            // authentication succeeds.
            if(!CacheUtils.isLogin()) {
                context.startActivity(new Intent(context, AuthActivity.class));
                return;
            }
            context.startActivity(new Intent(context, PayActivity.class));
            dismiss();
        }
    }

    /**
     * Ends the subscription begun in initView.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
