/*
 * The two ways a scenic spot can be opened; ScenicSpot.openType holds one of them.
 */
package com.renlenix.internet.common.vo;

/**
 * 景点的打开方式
 */
public enum OpenTypeEnum {
    GOOGLE,
    BAIDU
}
