/*
 * Builds a dialog from the dialog_warning layout, with the title, message and confirm text set at
 * construction. The confirm and cancel views each dismiss the dialog and then call the listener,
 * if one is set. show applies the cancelable choice and returns the same object for chaining.
 * ConfirmDialog adds the setters for the listener and the cancel text.
 */
package com.renlenix.streetscenes.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tg.momorufeng.qsksxt.R;

/**
 * 提示对话框：标题、内容和一个确认按钮；ConfirmDialog另有取消按钮和确认回调
 */
public class WarningDialog {
    private final Dialog dialog;
    /**
     * Package-visible so ConfirmDialog can change its text and visibility; its click handler is
     * wired here for every instance.
     */
    final TextView cancelView;
    OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();

        /**
         * Empty by default, so a listener only needs onConfirm; the cancel view still dismisses
         * the dialog.
         */
        default void onCancel() {
        }
    }

    public WarningDialog(Context context, String title, String message, String button) {
        dialog = new Dialog(context, R.style.dialogTheme);
        dialog.setContentView(R.layout.dialog_warning);
        ((TextView) dialog.findViewById(R.id.tvWarningTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvWarningMessage)).setText(message);
        TextView confirmView = dialog.findViewById(R.id.tvWarningConfirm);
        confirmView.setText(button);
        confirmView.setOnClickListener(v -> {
            // Dismisses first, then calls onConfirm; with no listener set, the click only closes
            // the dialog.
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancelView = dialog.findViewById(R.id.tvWarningCancel);
        cancelView.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    /**
     * 显示对话框；cancelable为false时返回键和点击外部都不能关闭
     */
    public WarningDialog show(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public static class ConfirmDialog extends WarningDialog {

        public ConfirmDialog(Context context, String title, String message, String button) {
            super(context, title, message, button);
        }

        /**
         * 设置取消按钮的文字并显示该按钮
         */
        public void setCancelText(String text) {
            cancelView.setText(text);
            cancelView.setVisibility(View.VISIBLE);
        }

        public void setOnConfirmListener(OnConfirmListener listener) {
            this.listener = listener;
        }
    }
}
