/*
 * Wraps a list for chained mapping, first-element lookup and joining. A null list acts as empty,
 * and map returns a new Linq over a new ArrayList.
 */
package com.renlenix.internet;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的简单链式操作
 */
public class Linq<T> {
    public interface F<T, R> {
        R apply(T t);
    }

    private final List<T> list;

    private Linq(List<T> list) {
        // The given list is kept as it is, so later changes to it show through this Linq.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public static <T> Linq<T> of(List<T> list) {
        return new Linq<>(list);
    }

    public <R> Linq<R> map(F<T, R> f) {
        List<R> result = new ArrayList<>();
        for (T t : list) {
            result.add(f.apply(t));
        }
        return new Linq<>(result);
    }

    /** 第一个元素，没有时为null **/
    public T first() {
        return list.isEmpty() ? null : list.get(0);
    }

    public String join(String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // Elements go through StringBuilder.append, so null prints as "null"; [a, b] joined
            // with ", " gives "a, b".
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
