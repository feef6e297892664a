/*
 * Base fragment that inflates a data-bound layout and creates its ViewModel once, keeping the root
 * view in rootView so later onCreateView calls reuse it instead of inflating again. Each time a
 * view is created, onViewCreated runs initData, initViewObservable and initView in that order
 * against the same binding. EventBus registration happens in onCreateView when useEventBus returns
 * true. It is undone in onDestroy, together with ad control release and dialog cleanup, rather
 * than when the view is destroyed.
 */
package com.renlenix.streetscenes.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.renlenix.advertising.AdControl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends ViewModel> extends Fragment {

    public AdControl adControl;

    public View rootView;
    public V viewBinding;
    public VM viewModel;
    /**
     * BR id for the view model, taken from initVariableId; the default 0 matches no layout
     * variable.
     */
    private int viewModelId;
    /**
     * ProgressDialog
     */
    private ProgressDialog loadingDialog;

    public Context context;

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 初始化DataBinding的id
     *
     * @return BR的id
     */
    protected int initVariableId() {
        return 0;
    }

    /**
     * 初始化ViewModel
     *
     * @return ViewModel，返回null时按泛型参数创建
     */
    protected VM initViewModel() {
        return null;
    }

    /**
     * 初始化数据
     */
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 是否使用EventBus
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化观察者
     */
    protected void initViewObservable() {

    }

    /**
     * 是否当前界面需要广告展示，默认false
     */
    public boolean isUserADControl(){
        return false;
    }

    /**
     * Runs after onCreateView has returned, so viewBinding and viewModel are set; with a reused
     * rootView these hooks run again on the same binding and must tolerate repeated calls.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //页面数据初始化方法
        initData(savedInstanceState);
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
        initView();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached root can still be attached to the container it was last returned into, and a
        // view that has a parent cannot be added to another, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View inflatedView = inflater.inflate(initContentView(inflater, container, savedInstanceState), container, false);
            rootView = inflatedView;
            viewBinding = DataBindingUtil.bind(inflatedView);
            viewModelId = initVariableId();
            viewModel = initViewModel();
            if (viewModel == null) {
                Class modelClass;
                Type type = getClass().getGenericSuperclass();
                if (type instanceof ParameterizedType) {
                    // Index 1 of the direct superclass's type arguments is VM; a superclass that
                    // is not parameterized falls back to the base ViewModel class.
                    modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
                } else {
                    //默认为ViewModel
                    modelClass = ViewModel.class;

                }
                // Scoped to this fragment, so the instance lives until the fragment itself is
                // destroyed, not just its view.
                viewModel = (VM) new ViewModelProvider(this).get(modelClass);
            }
            //绑定ViewModel到Databinding
            viewBinding.setVariable(viewModelId, viewModel);
            //开始广告控制
            if(isUserADControl()){
                adControl = new AdControl();
            }
        }
        // onCreateView can run several times per fragment, so the isRegistered check keeps
        // repeated calls from registering twice.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Refreshed on every view creation; getContext returns null while the fragment is not
        // attached.
        context = getContext();
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyProgress();

        if(adControl!=null){
            adControl.release();
            adControl = null;
        }
        if (useEventBus())
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
    }

    /**
     * 隐藏当前对话框
     */
    protected void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 销毁进度条对话框资源
     */
    protected void destroyProgress() {
        hideProgress();
        loadingDialog = null;
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null, true);
    }

    public void openActivity(Class<?> clazz, Bundle bundle, boolean needFinishSource) {
        // getActivity supplies the Intent context, so this needs the fragment to be attached.
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
