// Stand-in for the Baidu panorama SDK's MKGeneralListener: the result of BMapManager.init.
package com.baidu.lbsapi;

public interface MKGeneralListener {
    /** @param iError 0 表示授权成功 */
    void onGetPermissionState(int iError);
}
