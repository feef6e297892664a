/*
 * Hosts a VrListFragment and two VistaFragment instances, created with 1 and 2, in one frame and
 * shows one at a time. startActivity passes the starting index. initData wires the return and
 * search buttons and calls setCurrentIndex, which updates the title and icon, hides every existing
 * fragment, then adds the chosen one on first use or shows it on later uses, all in one
 * transaction. position records the current index and decides which list screen the search button
 * opens.
 */
package com.renlenix.streetscenes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renlenix.internet.util.PublicUtil;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.databinding.ActivityVistaBinding;
import com.renlenix.streetscenes.fragment.VistaFragment;
import com.renlenix.streetscenes.fragment.VrListFragment;
import com.renlenix.streetscenes.ui.street.StreetViewListActivity;
import com.renlenix.streetscenes.ui.vr.VRListActivity;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

public class VistaActivity extends BaseActivity<ActivityVistaBinding, EmptyModel> implements View.OnClickListener {
    private VrListFragment vrListFragment;
    private VistaFragment chinaFragment, globalFragment;
    private FragmentManager fragmentManager;
    /**
     * -1 matches no index, so the first setCurrentIndex call never returns early.
     */
    private int position = -1;

    private void hideFragment(FragmentTransaction transaction) {
        if (vrListFragment != null) {
            transaction.hide(vrListFragment);
        }
        if (chinaFragment != null) {
            transaction.hide(chinaFragment);
        }
        if (globalFragment != null) {
            transaction.hide(globalFragment);
        }
    }

    private void setCurrentIndex(int index) {
        // Selecting the index that is already current does nothing, so no transaction is built.
        if (this.position == index) {
            return;
        }
        this.position = index;
        setImageViewAndTextChoice(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();//开启事务
        // Every existing fragment is hidden, not removed, so each one keeps its state between
        // switches, and only the chosen one ends up visible.
        hideFragment(transaction);
        switch (index) {
            case 0:
                // Fragments are created lazily: the first selection adds one under a tag, and
                // later selections show the kept instance.
                if (vrListFragment == null) {
                    vrListFragment = new VrListFragment();
                    transaction.add(R.id.frameContent, vrListFragment, VrListFragment.class.getName());
                } else {
                    transaction.show(vrListFragment);
                }
                break;
            case 1:
                if (chinaFragment == null) {
                    chinaFragment = VistaFragment.newInstance(1);
                    transaction.add(R.id.frameContent, chinaFragment, "VistaFragment1");
                } else {
                    transaction.show(chinaFragment);
                }
                break;
            case 2:
                if (globalFragment == null) {
                    globalFragment = VistaFragment.newInstance(2);
                    transaction.add(R.id.frameContent, globalFragment, "VistaFragment2");
                } else {
                    transaction.show(globalFragment);
                }
                break;
            // An unknown index, such as 5, still becomes position. With every fragment hidden and
            // nothing added, the frame stays empty and the search button matches no branch.
            default:
                break;
        }
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // at the cost that this change may be lost if the state is restored.
        transaction.commitAllowingStateLoss();//注意这里提交
    }

    private void setImageViewAndTextChoice(int index) {
        setImageViewDetails();
        // 30 dp converted to pixels for the current screen density.
        int dip2Px = PublicUtil.dip2Px(context, 30.0F);
        switch (index) {
            case 0:
                setTitleCenter("VR全景");
                viewBinding.ivImage.setImageResource(R.drawable.ic_vr1);
                LinearLayout.LayoutParams iv_vr1 = new LinearLayout.LayoutParams(dip2Px, dip2Px);
                break;
            case 1:
                setTitleCenter("国内街景");
                viewBinding.ivImage.setImageResource(R.drawable.ic_china1);
                LinearLayout.LayoutParams iv_vr2 = new LinearLayout.LayoutParams(dip2Px, dip2Px);
                break;
            case 2:
                setTitleCenter("全球街景");
                viewBinding.ivImage.setImageResource(R.drawable.ic_global1);
                LinearLayout.LayoutParams iv_vr3 = new LinearLayout.LayoutParams(dip2Px, dip2Px);
                break;
            default:
                break;
        }
    }

    private void setImageViewDetails() {
        int dip2Px25 = PublicUtil.dip2Px(context, 25.0F);
        // 25 dp and 24 dp converted to pixels in the same way as in setImageViewAndTextChoice.
        int dip2Px24 = PublicUtil.dip2Px(context, 24.0F);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vista;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public static void startActivity(Context context, int index) {
        Intent intent = new Intent(context, VistaActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        fragmentManager = getSupportFragmentManager();
        viewBinding.llReturn.setOnClickListener(this);
        viewBinding.search.setOnClickListener(this);
        // Defaults to index 0, the VR list, when the extra is absent.
        setCurrentIndex(getIntent().getIntExtra("index", 0));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llReturn) {
            finish();
        } else if (id == R.id.search) {
            // Index 0 opens the VR list screen, and 1 and 2 open StreetViewListActivity with the
            // same number that created the matching VistaFragment.
            if (position == 0) {
                VRListActivity.start(context);
            } else if (position == 1) {
                StreetViewListActivity.start(context, 1);
            } else if (position == 2) {
                StreetViewListActivity.start(context, 2);
            }
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested on every resume, so it reappears after returning to this screen.
        adControl.showBannerAd(viewBinding.adLinearLayout, this);
    }
}
