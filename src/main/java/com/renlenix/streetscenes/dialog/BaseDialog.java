/*
 * Gives subclass dialogs one lazily created ProgressDialog, which showLoading opens and
 * dismissLoading closes, so a request can be covered by a spinner.
 */
package com.renlenix.streetscenes.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class BaseDialog extends Dialog {
    private ProgressDialog progressDialog;

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void dismissLoading() {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * Reuses the same ProgressDialog, and if it is already up it is dismissed and shown again.
     */
    public void showLoading(){
        if(progressDialog==null){
            progressDialog = new ProgressDialog(getContext());
        }
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog.show();

    }
}
