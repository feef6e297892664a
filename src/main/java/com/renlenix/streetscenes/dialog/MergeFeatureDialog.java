/*
 * Takes a typed order number and asks LoginInterface to merge features from that order, showing a
 * spinner until the outcome arrives on EventBus. The constructor inflates the view and registers
 * the subscriber. A MergeFeatureEvent on the main thread hides the spinner. On failure it toasts
 * the message; on success it calls the optional MergeFeatureListener and dismisses. Unregistering
 * happens when the window detaches.
 */
package com.renlenix.streetscenes.dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.renlenix.internet.InterfaceManager.LoginInterface;
import com.renlenix.internet.event.MergeFeatureEvent;
import com.tg.momorufeng.qsksxt.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MergeFeatureDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private AppCompatEditText inputField;
    private MergeFeatureListener listener;

    public interface MergeFeatureListener {
        void onMerged();
    }

    public MergeFeatureDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    /**
     * An empty trimmed value marks the field with an error and toasts the same text, returning
     * before any spinner or request.
     */
    private void submitMerge(String materialNo) {
        if (TextUtils.isEmpty(materialNo)) {
            inputField.setError("单号不能为空");
            Toast.makeText(context, "单号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner opens before the request so it covers the whole wait; layoutEvent closes it
        // whatever the outcome.
        showLoading();
        LoginInterface.mergeFeatureFromOrder(materialNo);
    }

    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_merge_feature);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // 95% of screen width, e.g. 1080 px gives 1026 px.
            layoutParams.width = (int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.95);
            window.setAttributes(layoutParams);
        }
        inputField = findViewById(R.id.etName);
        // Text selection on the field is turned on only from API 26 upward and turned off on 25
        // and below.
        if (Build.VERSION.SDK_INT > 25) {
            inputField.setTextIsSelectable(true);
        } else {
            inputField.setTextIsSelectable(false);
        }
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    public MergeFeatureDialog setListener(MergeFeatureListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Success shows no toast, unlike failure; the listener is called before dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void layoutEvent(MergeFeatureEvent event) {
        dismissLoading();
        if (event != null) {
            if (!event.isSuccess()) {
                Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                if(listener!=null){
                    listener.onMerged();
                }
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.tvLogin) {
            submitMerge(inputField.getText().toString().trim());
        }
    }

    /**
     * Matches the register call in initView.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
