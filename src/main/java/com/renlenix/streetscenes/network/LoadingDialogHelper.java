/*
 * Wraps one spinner ProgressDialog that is created on the first show and reused afterwards. The
 * message and cancelability are reset on every show, and calling dismiss before any show does
 * nothing.
 */
package com.renlenix.streetscenes.network;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialogHelper {
    private ProgressDialog dialog=null;

    public void dismiss(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    public void show(Context context,boolean isCancelable){
        if(dialog==null){
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格是圆形进度条
            dialog.setIndeterminate(false);// 设置进度条是否为不明确
        }
        dialog.setMessage("正在加载...");
        dialog.setCancelable(isCancelable);// 设置是否可以按退回键取消
        dialog.show();
    }
}
