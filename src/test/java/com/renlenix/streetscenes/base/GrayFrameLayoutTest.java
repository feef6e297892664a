/*
 * Checks that AboutActivity's content is wrapped in a GrayFrameLayout only when the gray_theme
 * config is "true". opensGray loads the real server configs, overrides that one key, calls
 * AdUrlChecker.check and opens the screen. It then walks up from the content root looking for a
 * GrayFrameLayout. The test saves AdUrlChecker.config first and restores it afterwards.
 */
package com.renlenix.streetscenes.base;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renlenix.advertising.bean.PublicConfigBean;
import com.renlenix.advertising.util.AdUrlChecker;
import com.renlenix.internet.BaseDto;
import com.renlenix.internet.CacheUtils;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.network.ApiClient;
import com.renlenix.streetscenes.ui.me.AboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class GrayFrameLayoutTest extends AppTest {

    /** 按服务器配置（gray_theme 改为 grayTheme）打开一个页面，返回其内容外层是否为 GrayFrameLayout **/
    private static boolean opensGray(String grayTheme) {
        // The other configs are the server's real values; only gray_theme is changed on top of
        // them.
        Map<String, String> configs = ApiClient.getApiService().configs(new BaseDto()).blockingFirst().getData();
        configs.put("gray_theme", grayTheme);
        CacheUtils.setConfigs(configs);
        // check runs after setConfigs, so it works from the config that was just changed.
        AdUrlChecker.check(RuntimeEnvironment.getApplication());
        View view = Robolectric.setupActivity(AboutActivity.class).viewBinding.getRoot();
        // Walks up the parent chain. When a parent is not a View (the top of the window), view
        // becomes null and the loop ends.
        while (view != null && !(view instanceof GrayFrameLayout)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null;
    }

    @Test
    public void contentIsGrayOnlyWhenTheConfigAsks() {
        // AdUrlChecker.config is a shared static that opensGray's check can change, so it is saved
        // here and restored in the finally block.
        PublicConfigBean saved = AdUrlChecker.config;
        try {
            assertEquals(true, opensGray("true"));
            assertEquals(false, opensGray("false"));
        } finally {
            AdUrlChecker.config = saved;
        }
    }
}
