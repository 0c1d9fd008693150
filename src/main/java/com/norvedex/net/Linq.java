/*
 * Wraps a list so conversions can be chained. map always builds a new list and leaves the wrapped
 * one unchanged. A null list acts as empty, so first answers null and join answers an empty
 * string.
 */
package com.norvedex.net;

import java.util.ArrayList;
import java.util.List;

/**
 * Small list helper: of(list).map(converter).join(separator) or .first().
 */
public class Linq<T> {
    private final List<T> list;

    private Linq(List<T> list) {
        // The given list is kept rather than copied, so later changes to it show through.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public static <T> Linq<T> of(List<T> list) {
        return new Linq<>(list);
    }

    public <R> Linq<R> map(Converter<T, R> converter) {
        List<R> result = new ArrayList<>();
        for (T item : list) {
            result.add(converter.convert(item));
        }
        return new Linq<>(result);
    }

    public T first() {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Appends each item's string form, with the separator only between items: [1, 2, 3] with ", "
     * gives "1, 2, 3". A null item appears as null.
     */
    public String join(String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    public interface Converter<T, R> {
        R convert(T obj);
    }
}
