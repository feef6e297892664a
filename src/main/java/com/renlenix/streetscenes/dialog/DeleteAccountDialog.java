/*
 * Collects a password and, after a yes/no confirmation, asks LoginInterface to delete the account,
 * then waits for the outcome on EventBus. The constructor builds the view and registers the dialog
 * as a subscriber. A DeleteUserEvent delivered on the main thread closes any loading spinner. On
 * failure it shows the server message; on success it toasts, calls the optional
 * DeleteAccountListener and dismisses. Unregistering happens when the window detaches.
 */
package com.renlenix.streetscenes.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.renlenix.internet.InterfaceManager.LoginInterface;
import com.renlenix.internet.event.DeleteUserEvent;
import com.tg.momorufeng.qsksxt.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeleteAccountDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private AppCompatEditText passwordField;
    private DeleteAccountListener listener;

    public interface DeleteAccountListener{
        void onDeleted();
    }

    public DeleteAccountDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    /**
     * An empty trimmed password stops here with a toast. Otherwise the deletion is only requested
     * inside the confirm callback, so picking the cancel button sends nothing.
     */
    private void confirmDelete(String password) {
        if(TextUtils.isEmpty(password)){
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        WarningDialog.ConfirmDialog confirmDialog = new WarningDialog.ConfirmDialog(context, "提示",
                "确定注销该帐号吗?\n注销后将会清空该帐号所有数据!", "是");
        confirmDialog.setCancelText("否");

        confirmDialog.setOnConfirmListener(new WarningDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                LoginInterface.layoutAccount(password);
            }
        });
        confirmDialog.show(false);
    }

    protected void initView() {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_layout);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if(window!=null){
            window.setGravity(Gravity.CENTER);
            layoutParams = window.getAttributes();
        }
        if(layoutParams!=null){
            // The dialog is 90% of screen width, e.g. 1080 px becomes 972 px; layoutParams is only
            // non-null when a window was found.
            layoutParams.width = (int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth()*0.9);
            window.setAttributes(layoutParams);
        }
        passwordField =findViewById(R.id.etName);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.tvSecondary).setOnClickListener(this);
    }
    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public DeleteAccountDialog setListener(DeleteAccountListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Runs for every DeleteUserEvent posted while this dialog is registered; the "" +
     * concatenation gives Toast a String even when getMsg returns null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void layoutEvent(DeleteUserEvent event) {
        dismissLoading();
        if(event!=null){
            if(!event.isSuccess()){
                Toast.makeText(context, ""+event.getMsg(), Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
                if(listener!=null){
                    listener.onDeleted();
                }
                dismiss();
            }
        }
    }


        /**
         * close and tvSecondary both just dismiss; only tvLogin starts the deletion, using the
         * trimmed field text.
         */
        @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.close){
            dismiss();
        }else if(id == R.id.tvLogin){
            confirmDelete(passwordField.getText().toString().trim());
        }else if(id==R.id.tvSecondary){
            dismiss();
        }
    }

    /**
     * Pairs with the registration in initView so the dismissed dialog stops receiving events.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
