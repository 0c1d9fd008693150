/*
 * Every field is set once by the six-argument constructor and has no setter, so a new object is
 * built for each search; pageIndex and pageSize select which slice of results is asked for.
 */
package com.norvedex.net.common.dto;

/**
 * Address search: keyword, and either worldwide (international) or within the city/province.
 */
public class SearchAddressDto {
    private String keyword;
    private String city;
    private String province;
    private boolean international;
    private int pageIndex;
    private int pageSize;

    public SearchAddressDto(String keyword, String city, String province, boolean international, int pageIndex, int pageSize) {
        this.keyword = keyword;
        this.city = city;
        this.province = province;
        this.international = international;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
