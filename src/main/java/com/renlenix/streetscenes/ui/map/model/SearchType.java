/*
 * Lists three search kinds; the constants carry no data or behaviour.
 */
package com.renlenix.streetscenes.ui.map.model;

public enum SearchType {
    /**
     * 搜索类型列表
     */
    CITY,
    NEARBY,
    LATLNG
}
