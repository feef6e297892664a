/*
 * Shows the street tab. initView wires the search button and the two tab labels, then showType
 * chooses the list to display. showType colors the chosen tab and, in one child transaction, adds
 * a VistaFragment for that type on first choice, shows it on later choices and hides the other.
 * The search button opens StreetViewListActivity with the current type, and onResume fills the ad
 * container with a banner.
 */
package com.renlenix.streetscenes.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.renlenix.streetscenes.base.BaseFragment;
import com.renlenix.streetscenes.databinding.FragmentStreetBinding;
import com.renlenix.streetscenes.ui.street.StreetViewListActivity;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

/**
 * 首页街景页：国内街景(1)和全球街景(2)两个列表切换，搜索打开当前类型的街景搜索
 */
public class StreetFragment extends BaseFragment<FragmentStreetBinding, EmptyModel> {
    /** 当前显示的类型，0 表示还未选择 **/
    private int type;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_street;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, viewBinding.toolbar);
        viewBinding.searchBtn.setOnClickListener(v -> StreetViewListActivity.start(context, type));
        viewBinding.tabChina.setOnClickListener(v -> showType(1));
        viewBinding.tabGlobal.setOnClickListener(v -> showType(2));
        // type is 0 on first creation, so tab 1 is shown; if the view is rebuilt while this
        // fragment instance survives, the last chosen type is kept.
        showType(type == 0 ? 1 : type);
    }

    /**
     * 显示该类型的列表（第一次选中时创建），隐藏另一个
     */
    private void showType(int type) {
        this.type = type;
        viewBinding.tabChina.setTextColor(type == 1 ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
        viewBinding.tabGlobal.setTextColor(type == 2 ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 1; i <= 2; i++) {
            // Tags are "VistaFragment1" and "VistaFragment2"; finding by tag keeps a repeated
            // click from adding a second copy of a list.
            Fragment fragment = manager.findFragmentByTag("VistaFragment" + i);
            if (i != type) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null) {
                transaction.add(R.id.frameContent, VistaFragment.newInstance(i), "VistaFragment" + i);
            } else {
                transaction.show(fragment);
            }
        }
        // Lets the switch commit even after state has been saved, though such a change can be lost
        // when the state is restored.
        transaction.commitAllowingStateLoss();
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
