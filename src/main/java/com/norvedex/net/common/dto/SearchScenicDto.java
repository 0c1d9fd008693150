package com.norvedex.net.common.dto;

/**
 * Scenic spot search: tag (720yun, baidu, google), user-uploaded or not (null: both), keyword in
 * the title, page from 0.
 */
public class SearchScenicDto {
    private String tag;
    private Boolean userUpload;
    private String keyword;
    private int pageIndex;
    private int pageSize;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserUpload(Boolean userUpload) {
        this.userUpload = userUpload;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
