/*
 * Singleton that shows a no-network warning whose confirm button opens the network settings. The
 * dialog is kept in a static field, so a new one is built only when none exists or the last one is
 * no longer showing. This prevents repeated failures from stacking dialogs.
 */
package com.renlenix.streetscenes.network;

import android.content.Context;

import com.renlenix.streetscenes.dialog.WarningDialog;

public class NetworkDialogHelper {

    private static WarningDialog dialog;


    public final static NetworkDialogHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void showNoNetworkDialog(Context context) {
        if (dialog == null || !dialog.getDialog().isShowing()) {
            WarningDialog.ConfirmDialog builder = new WarningDialog.ConfirmDialog(context,
                    "网络提示", "网络未连接，请连接网络后再试", "打开设置");
            builder.setCancelText("取消");
            builder.setOnConfirmListener(new WarningDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    //跳转到网络设置界面
                    NetworkUtils.openNetworkSettings(context);
                }
            });
            // The returned dialog is stored so the next call can check whether it is still
            // showing.
            dialog = builder.show(false);
        }
    }

    private NetworkDialogHelper() {
    }

    private static class InstanceHolder {
        private static final NetworkDialogHelper INSTANCE = new NetworkDialogHelper();
    }
}
