/*
 * Wraps a list without copying it. map builds a new FluentList over a fresh ArrayList, and join
 * concatenates the elements through StringBuilder.append, so null elements appear as "null".
 * Chains always start from of.
 */
package com.ly.tool.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A small list wrapper for Java call chains: of(list).map(x -> ...).join(sep). A null list is empty.
 */
public final class FluentList<T> {

    private final List<T> list;

    private FluentList(List<T> list) {
        this.list = list;
    }

    public static <T> FluentList<T> of(List<T> list) {
        // A null input becomes the immutable empty list, so map yields an empty FluentList and
        // join returns "".
        return new FluentList<>(list == null ? Collections.<T>emptyList() : list);
    }

    public <R> FluentList<R> map(Mapper<? super T, ? extends R> mapper) {
        List<R> out = new ArrayList<>(list.size());
        for (T x : list) {
            out.add(mapper.apply(x));
        }
        return new FluentList<>(out);
    }

    public String join(String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // The separator goes only between elements; for example, [a, b, c] with ", " gives "a,
            // b, c".
            if (i > 0) sb.append(separator);
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    public interface Mapper<T, R> {
        R apply(T t);
    }
}
