/*
 * Holds one page of server items in content, which stays null until Gson fills it.
 */
package com.renlenix.internet;

import java.util.List;

/**
 * 分页数据
 */
public class PagedList<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
