/*
 * Hosts PoiFragment full screen for one point of interest. Callers launch it through startIntent,
 * which puts a PoiBean and a search-world flag into the Intent and starts the activity for a
 * result. initView reads those extras back under the same keys and passes them to
 * PoiFragment.newInstance. It then swaps the fragment into lay_content and sets a white status bar
 * with dark icons.
 */
package com.renlenix.streetscenes.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.databinding.ActivityPoiBinding;
import com.renlenix.streetscenes.ui.map.model.PoiBean;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

public class PoiActivity extends BaseActivity<ActivityPoiBinding, EmptyModel> {
    /**
     * The caller's onActivityResult receives the result of this activity under this request code.
     */
    public static final int REQUEST_SETTING_HOME = 124;

    private PoiBean mPoi;
    private boolean isSearchWorld;

    private PoiFragment mAmapFragment;

    public static void startIntent(Activity activity, PoiBean poi, boolean searchWorld) {
        Intent intent = new Intent(activity, PoiActivity.class);
        intent.putExtra("poiBean", poi);
        intent.putExtra("isSearchWorld", searchWorld);
        activity.startActivityForResult(intent, REQUEST_SETTING_HOME);
    }

    @Override
    protected int initContentView(Bundle bundle) {
        return R.layout.activity_poi;
    }


    /**
     * Returns null when no Intent is attached, so callers must handle a missing bundle.
     */
    public Bundle getExtras() {
        return getIntent() != null ? getIntent().getExtras() : null;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mPoi = getIntent().getParcelableExtra("poiBean");
            // If the extras are missing, mPoi stays null and isSearchWorld stays false, and the
            // fragment is still created with those values.
            isSearchWorld = getIntent().getBooleanExtra("isSearchWorld", false);
        }
        mAmapFragment = PoiFragment.newInstance(mPoi, isSearchWorld);
        // replace() rather than add() keeps a single PoiFragment in lay_content, even if initView
        // runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, mAmapFragment).commit();

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(com.just.agentweb.R.color.white);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }
}
