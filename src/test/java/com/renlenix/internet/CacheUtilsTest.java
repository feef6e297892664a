/*
 * Checks two CacheUtils rules. isNeedPay follows the need_pay server config and treats a missing
 * config as needing payment. canUse(MAP_VR) holds only with a non-empty token and an expiry time
 * that lies in the future.
 */
package com.renlenix.internet;

import static org.junit.Assert.*;

import com.renlenix.internet.common.vo.LoginVO;
import com.renlenix.internet.constants.FeatureEnum;
import com.renlenix.internet.util.GsonUtil;
import com.renlenix.streetscenes.AppTest;

import org.junit.Test;

import java.util.Collections;

public class CacheUtilsTest extends AppTest {

    private static boolean canUseWith(String token, long expireIn) {
        // Builds LoginVO JSON whose MAP_VR feature expires expireIn milliseconds from now. For
        // example, -60000 puts the expiry one minute in the past.
        CacheUtils.setLoginData(GsonUtil.fromJson("{\"token\":\"" + token + "\",\"userFeatures\":[{\"feature\":\"MAP_VR\","
                + "\"limitExpireTime\":true,\"expireTime\":" + (System.currentTimeMillis() + expireIn) + "}]}", LoginVO.class));
        return CacheUtils.canUse(FeatureEnum.MAP_VR);
    }

    @Test
    public void needPayFromServerConfigAndCanUseOnlyLoggedInWithUnexpiredFeature() {
        CacheUtils.setConfigs(Collections.singletonMap("need_pay", "false"));
        assertFalse(CacheUtils.isNeedPay());
        CacheUtils.setConfigs(Collections.singletonMap("need_pay", "true"));
        assertTrue(CacheUtils.isNeedPay());
        // With no configs at all, isNeedPay still returns true.
        CacheUtils.setConfigs(null);
        assertTrue(CacheUtils.isNeedPay());

        assertTrue(canUseWith("t", 60000));
        assertFalse(canUseWith("t", -60000));
        // A valid expiry with an empty token still fails, so being logged in is checked along with
        // the expiry.
        assertFalse(canUseWith("", 60000));
    }
}
