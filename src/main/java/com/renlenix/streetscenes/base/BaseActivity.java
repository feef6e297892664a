/*
 * Base screen that wires data binding, a ViewModel, an optional title bar, window transitions, a
 * loading dialog, EventBus and ad control together for subclasses. onCreate picks a window
 * transition and sets the bound layout. It then looks up the title bar views and calls the
 * subclass hooks in a fixed order: initParam, view model binding, initData, initViewObservable, ad
 * control creation, initView, then EventBus registration. When the gray theme check returns true,
 * onCreateView swaps the window content frame for GrayFrameLayout, so the whole screen draws
 * without color. onDestroy tears down the dialog, the ad control and the EventBus registration.
 */
package com.renlenix.streetscenes.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.renlenix.advertising.AdControl;
import com.renlenix.advertising.util.AdUrlChecker;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.InterfaceManager.LoginInterface;
import com.renlenix.internet.common.vo.UserPassword;
import com.renlenix.internet.event.TokenEvent;
import com.renlenix.internet.util.PublicUtil;
import com.tg.momorufeng.qsksxt.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * V is the layout's binding class and VM the view model class; the second type argument is what
 * initViewDataBinding reads by reflection when initViewModel returns null.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity {

    /**
     * Activity切换时的动画
     */
    private int transitionType = 2;
    /**
     * 指定动画类型为Slide动画
     */
    public int SLIDE_TRANS = 1;
    /**
     * 指定动画类型为fade动画
     */
    public int FADE_TRANS = 2;

    public int EXPLODE_TRANS = 3;

    /**
     * Returned from setTransitionType, -1 skips the window feature request and all three window
     * transitions.
     */
    public int NOT_TRANS = -1;
    public V viewBinding;
    public VM viewModel;
    /**
     * BR id under which viewModel is set on the binding, taken from initVariableId.
     */
    private int viewModelId;
    /** ProgressDialog */
    private ProgressDialog loadingDialog;
    /**
     * Assigned in onCreate after setContentView, so it is null in any code that runs before that.
     */
    public Context context;

    /**
     * Title bar views, looked up by id in initTitle; each stays null when the layout lacks it, and
     * the title setters below check for that.
     */
    private ImageView ivReturn;
    private View llRight;
    private TextView tvRight;
    private TextView tvTitle;
    private TextView tvTitleCenter;
    private View llReturn;
    private ImageView ivRight;

    public AdControl adControl;

    /**
     * Re-login attempts made by tokenEvent for this activity instance; it is never reset, so it
     * caps attempts at two for the activity's life.
     */
    int failCount;

    /**
     * 初始化根布局
     *
     * @param bundle 入参
     * @return 布局layout的id
     */
    protected abstract int initContentView(Bundle bundle);

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    protected int initVariableId() {
        // The default 0 matches no layout variable, so the view model is not bound to the layout
        // until a subclass returns its BR id.
        return 0;
    }

    /**
     * 设置转场动画
     * 1. Slide
     * 2. Fade
     * 3. Explode
     */
    public int setTransitionType() {
        // Read once at the start of onCreate, before the window feature request, so changing the
        // result later has no effect on this screen.
        return FADE_TRANS;
    }

    /**
     * 初始化ViewModel
     *
     * @return ViewModel，返回null时按泛型参数创建
     */
    public VM initViewModel() {
        // Returning non-null skips the reflective ViewModelProvider lookup in initViewDataBinding,
        // and the returned object is bound as it is.
        return null;
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化参数
     */
    public void initParam() {
    }

    /**
     * 是否使用EventBus
     */
    protected boolean useEventBus() {
        // True registers this activity in onCreate and unregisters it in onDestroy, which is what
        // lets tokenEvent receive posted TokenEvents.
        return false;
    }

    /**
     * 初始化view
     */
    protected void initView() {
    }

    /**
     * 初始化观察者
     */
    public void initViewObservable() {
    }

    /**
     * 是否当前界面需要广告展示，默认false
     */
    public boolean isUserADControl() {
        // True creates adControl in onCreate after initViewObservable, so it is still null during
        // initData and initViewObservable but set by initView; onDestroy releases it.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transitionType = setTransitionType();
        // The content transitions feature must be requested before any content is set, so this
        // runs ahead of setContentView; below Lollipop no transition is applied.
        if (NOT_TRANS != transitionType && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Transition transition;
            if (transitionType == SLIDE_TRANS) {
                transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
            } else if (transitionType == FADE_TRANS) {
                transition = TransitionInflater.from(this).inflateTransition(R.transition.fade);
            } else if (EXPLODE_TRANS == transitionType) {
                transition = TransitionInflater.from(this).inflateTransition(R.transition.explode);
            } else {
                // Any other value, for example 4, falls back to the slide transition.
                transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
            }

            // 退出、进入、返回动画
            getWindow().setExitTransition(transition);
            getWindow().setEnterTransition(transition);
            getWindow().setReenterTransition(transition);
        }
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // initContentView must return a layout wrapped for data binding, and the binding's root
        // becomes the content view; the title views are looked up only after this because
        // findViewById needs the content in place.
        viewBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // 重建时不恢复已保存的Fragment状态
        if (savedInstanceState != null) {
            savedInstanceState.remove("androidx.fragment.app.Fragment");
        }
        context = this;
        // Runs before the subclass hooks so setTitle and the other title setters already work
        // inside them.
        initTitle();

        //页面接受的参数方法
        initParam();
        //初始化Databinding和ViewModel方法
        initViewDataBinding(savedInstanceState);
        //页面数据初始化方法
        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
        //开始广告控制
        if(isUserADControl()){
            adControl = new AdControl();
        }
        initView();
        // Registered only after every init hook has run, so no event reaches a half-initialized
        // screen.
        if (useEventBus())
            EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Only a FrameLayout whose id resolves to android:id/content is replaced; every other
        // view, and every view when the gray check is false, goes through the default factory.
        if (isGrayTheme()) {
            try {
                if ("FrameLayout".equals(name)) {
                    int count = attrs.getAttributeCount();
                    for (int i = 0; i < count; i++) {
                        String attrName = attrs.getAttributeName(i);
                        String attrValue = attrs.getAttributeValue(i);
                        if (attrName.equals("id")) {
                            // Compiled layout ids arrive as "@" followed by the decimal id, so
                            // substring(1) drops the marker before parsing; a value in any other
                            // form throws, is caught below and leaves the default view.
                            int id = Integer.parseInt(attrValue.substring(1));
                            String idVal = getResources().getResourceName(id);
                            if ("android:id/content".equals(idVal)) {
                                // Everything the activity shows sits inside the content frame, so
                                // replacing it desaturates the whole screen.
                                return new GrayFrameLayout(context, attrs);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return super.onCreateView(name, context, attrs);
    }

    //初始化Databinding和ViewModel方法
    public void initViewDataBinding(Bundle savedInstanceState) {
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Class modelClass;
            // Only the direct superclass is inspected: with class X extends BaseActivity<XBinding,
            // XViewModel>, index 1 yields XViewModel.class, and a superclass that is not
            // parameterized falls back to the base ViewModel class.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用ViewModel
                modelClass = ViewModel.class;
            }
            // A provider scoped to this activity returns the same instance across configuration
            // changes, so state held in the view model survives rotation.
            viewModel = (VM) new ViewModelProvider(this).get(modelClass);
        }
        viewBinding.setVariable(viewModelId, viewModel);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a showing loading dialog so it is not left attached to the destroyed window.
        destroyProgress();
        if(adControl!=null){
            adControl.release();
        }
        if (useEventBus())
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
    }

    private void onReturnClick(View v) {
        onBackPressed();
    }

    /**
     * Layouts without the title bar leave these fields null, which turns the title setters into
     * no-ops.
     */
    private void initTitle() {
        llReturn = findViewById(R.id.llReturn);
        ivReturn = findViewById(R.id.ivReturn);
        llRight = findViewById(R.id.llRight);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitleCenter = findViewById(R.id.tvTitleCenter);
        tvRight = findViewById(R.id.tvRight);
        ivRight = findViewById(R.id.ivRight);
        setReturn();
    }

    /**
     * 设置右侧显示
     *
     * @param visibility
     */
    public void setRightShow(boolean visibility) {
        if (llRight == null) {
            return;
        }
        llRight.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右侧显示为图片(true)或文字(false)
     *
     * @param visibility
     */
    public void setRightShowImageView(boolean visibility) {
        // Forces the right area visible first; true then shows the image and hides the text, and
        // false does the reverse.
        setRightShow(true);
        if (tvRight == null || ivRight == null) {
            return;
        }
        tvRight.setVisibility(visibility ? View.GONE : View.VISIBLE);
        ivRight.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes only into the centered title view, not through Activity.setTitle, so the window or
     * action bar title is left unchanged; with no title bar the call does nothing.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (tvTitleCenter == null) {
            return;
        }
        tvTitleCenter.setText(title);
    }

    /**
     * Bolds whichever of the two title views exist; tvTitle is not otherwise written by this
     * class.
     */
    public void setTitleBold() {
        if (tvTitle != null) {
            PublicUtil.setTextViewBold(tvTitle);
        }
        if (tvTitleCenter != null) {
            PublicUtil.setTextViewBold(tvTitleCenter);
        }
    }

    /**
     * A null isShowReturn is unboxed at the visibility check and throws once llReturn exists.
     */
    public void setTitle(CharSequence title, Boolean isShowReturn) {
        if (tvTitleCenter != null) {
            tvTitleCenter.setText(title);
        }
        if (llReturn == null) {
            return;
        }
        llReturn.setVisibility(isShowReturn ? View.VISIBLE : View.GONE);
    }

    public void setTitleCenter(String title) {
        if (tvTitleCenter == null) {
            return;
        }
        tvTitleCenter.setText(title);
    }

    public void setTitleCenter(CharSequence title, boolean isShowReturn) {
        if (tvTitleCenter != null) {
            tvTitleCenter.setText(title);
        }
        if (llReturn == null) {
            return;
        }
        llReturn.setVisibility(isShowReturn ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches the right area to text mode before setting the text, so a previously shown image is
     * hidden.
     */
    public void setTitleRight(CharSequence title) {
        setRightShowImageView(false);
        if (tvRight == null) {
            return;
        }
        tvRight.setText(title);
    }

    /**
     * Switches the right area to image mode; id is a drawable resource id.
     */
    public void setTitleRightImageView(int id) {
        setRightShowImageView(true);
        if (ivRight == null) {
            return;
        }
        ivRight.setImageResource(id);
    }

    private boolean isGrayTheme() {
        return AdUrlChecker.isGrayTheme();
    }

    /**
     * 设置返回按钮点击事件
     */
    private void setReturn() {
        if (llReturn != null) {
            // The return area goes through onBackPressed, so a subclass that overrides it also
            // handles the title bar button.
            llReturn.setOnClickListener(view -> {
                onReturnClick(view);
            });
        }
    }

    /**
     * token失效时尝试重新登录(最多2次)并提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenEvent(TokenEvent event) {
        // Delivered on the main thread, and only while useEventBus has registered this activity.
        // With a stored user name, the first two events each call registerLogin with the cached
        // credentials and later ones skip it; an empty name skips login. The toast appears for
        // every event either way.
        UserPassword pass = CacheUtils.getUserPassword();
        String userName = pass.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            if (failCount < 2) {
                failCount++;
                LoginInterface.registerLogin(userName, pass.getPassword());
            }
        }
        Toast.makeText(this, "登录失效，请返回重新操作！", Toast.LENGTH_SHORT).show();
    }

    protected void showProgress() {
        // Empty title with the default message; the back key cannot dismiss it.
        showProgress("", "加载中...", false);
    }

    /**
     * 隐藏当前对话框
     */
    protected void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected synchronized void showProgress(String title, String message, boolean cancelable) {
        // One dialog is reused across calls until destroyProgress clears it, so later calls only
        // update its title, message and cancelable flag.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        // Not shown again while visible, and not shown while the activity is finishing, since
        // showing on a window that is going away can fail with a bad token error.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * 销毁进度条对话框资源
     */
    protected void destroyProgress() {
        hideProgress();
        // Dropping the reference makes a later showProgress build a fresh dialog.
        loadingDialog = null;
    }

    public void openActivity(Class<?> clazz) {
        // Finishes this activity after starting the target, as the three-argument form does with
        // true.
        openActivity(clazz, null, true);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        openActivity(clazz, bundle, true);
    }

    public void openActivity(Class<?> clazz, Bundle bundle, boolean needFinishSource) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The target starts before finish, so with needFinishSource true the source leaves the
        // back stack and pressing back from the target skips it.
        startActivity(intent);
        if (needFinishSource) {
            finish();
        }
    }
}
