/*
 * VR tab of the home screen: it inflates fragment_vr, fits the toolbar below the status bar, sends
 * the search button to VRListActivity and hosts a VrListFragment inside frameContent. The banner
 * ad is requested again into adLinearLayout on every onResume, so it refreshes each time the tab
 * comes back to the front.
 */
package com.renlenix.streetscenes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.renlenix.streetscenes.base.BaseFragment;
import com.renlenix.streetscenes.databinding.FragmentVrBinding;
import com.renlenix.streetscenes.ui.vr.VRListActivity;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

/**
 * 首页VR全景页：标题栏带搜索，下方是VR列表
 */
public class VrFragment extends BaseFragment<FragmentVrBinding, EmptyModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_vr;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, viewBinding.toolbar);
        viewBinding.searchBtn.setOnClickListener(v -> VRListActivity.start(context));
        // 列表只在第一次创建时加入，重建视图时沿用已有的
        if (getChildFragmentManager().findFragmentById(R.id.frameContent) == null) {
            // commitAllowingStateLoss lets the add go through even after the host state was saved,
            // where a plain commit would throw IllegalStateException.
            getChildFragmentManager().beginTransaction().add(R.id.frameContent, new VrListFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showBannerAd(viewBinding.adLinearLayout, getActivity());
    }
}
