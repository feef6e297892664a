/*
 * Enum that maps an integer place-type code to a constant and back; POINT, with code 0, is its
 * only constant.
 */
package com.renlenix.streetscenes.ui.map.model;

/**
 * 地点类型（与百度地点检索的类型编号一致）
 */
public enum TypePoi {
    POINT(0);

    private final int value;

    TypePoi(int value) {
        this.value = value;
    }

    public int getInt() {
        return value;
    }

    /**
     * 未知编号按普通地点处理
     */
    public static TypePoi fromInt(int value) {
        for (TypePoi type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Any code without a match yields POINT, so fromInt never returns null.
        return POINT;
    }
}
