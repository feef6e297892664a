/*
 * Shows a non-cancelable consent dialog whose text names the app, links the user agreement and
 * privacy policy, and lists the permissions it uses. The content is built in onCreate rather than
 * in the constructor, so it is laid out the first time the dialog is shown. Either button
 * dismisses the dialog and then reports agree or disagree through PrivacyListener, which
 * setListener must supply before a button is tapped.
 */
package com.renlenix.streetscenes.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlenix.internet.util.PublicUtil;
import com.renlenix.streetscenes.ui.me.UserAgreementActivity;
import com.tg.momorufeng.qsksxt.R;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private PrivacyListener listener;

    public interface PrivacyListener{
        void onAgree();
        void onDisagree();
    }

    public PrivacyDialog(Context context) {
        super(context, R.style.dialog_translation);
        this.context =context;
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Returns widthPixels from the application context's display metrics.
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenWidth;
    }


    private void setupContent() {
        setContentView(R.layout.dialog_first_protocol);
        // setCancelable(false) stops back presses from closing the dialog, so the user has to pick
        // one of the two buttons.
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if(window!=null){
            layoutParams = window.getAttributes();
            // 88% of screen width, e.g. 1080 px gives 950 px after the int cast; the height wraps
            // the text.
            layoutParams.width = (int) (getScreenWidth(context) *0.88);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        TextView tvTitle =findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);
        // Fake bold makes the title bold through the paint, without needing a bold font.
        tvTitle.getPaint().setFakeBoldText(true);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String appName = PublicUtil.getAppName(context);
        builder.append("欢迎您使用").append(appName)
                .append("，请您充分阅读并理解《用户协议》和《隐私政策》，点击同意按钮表示您同意以上协议\n")
                .append("1、位置权限：地图功能中需获取位置信息，用于显示您当前的位置和经纬度；\n")
                .append("2、存储权限：读取本地存储的地图等数据，禁用后无法显示地图；\n")
                .append("3.我们不会从第三方获取、共享或对外泄露用户隐私；");
        // Both spans open UserAgreementActivity and differ only in the page constant passed.
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserAgreementActivity.startIntent(getContext(), UserAgreementActivity.USER_AGREEMENT);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserAgreementActivity.startIntent(getContext(), UserAgreementActivity.PROTOCOL);
            }
        };
        // "欢迎您使用" is 5 characters and "，请您充分阅读并理解" is 10. With a 4-character app name, the
        // agreement title spans 19 to 25 and, after the one-character 和, the policy title spans 26
        // to 32.
        int length = appName.length();
        // the offsets point at 《用户协议》 and 《隐私政策》 after the app name
        builder.setSpan(agreementSpan, 15+length, 21+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacySpan, 22+length, 28+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(builder);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#383838"));
        // The grey span covers offsets 0 to 91+length; the blue spans are attached after it over
        // the same two title ranges as the clickable spans.
        builder.setSpan(colorSpan, 0, 91+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan agreementLinkColor = new ForegroundColorSpan(Color.parseColor("#0273FF"));
        builder.setSpan(agreementLinkColor, 15+length, 21+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan privacyLinkColor = new ForegroundColorSpan(Color.parseColor("#0273FF"));
        builder.setSpan(privacyLinkColor, 22+length, 28+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what makes the ClickableSpan ranges respond to taps; the text is
        // set again so the view shows the builder with all colour spans attached.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder);
        findViewById(R.id.tvPrimary).setOnClickListener(this);
        findViewById(R.id.tvSecondary).setOnClickListener(this);
    }

    public PrivacyDialog setListener(PrivacyListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before either callback, so the listener runs with the dialog already
        // closed.
        this.dismiss();
        int id = v.getId();
        if (id == R.id.tvPrimary) {
            listener.onAgree();
        } else if (id == R.id.tvSecondary) {
            listener.onDisagree();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent();
    }
}
