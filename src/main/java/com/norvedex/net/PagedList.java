package com.norvedex.net;

import java.util.List;

/**
 * One page of a longer list; pageIndex counts from 0.
 */
public class PagedList<T> {
    private List<T> content;
    private int pageIndex;
    private int pageSize;
    private long total;

    public PagedList(List<T> content, int pageIndex, int pageSize, long total) {
        this.content = content;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.total = total;
    }

    public List<T> getContent() {
        return content;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotal() {
        return total;
    }
}
