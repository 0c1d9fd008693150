/*
 * Spot record implementing Serializable: title, url, poster and tags can be set, while openType,
 * vip, the coordinates and panoId have only getters and keep whatever the record was built or read
 * with.
 */
package com.norvedex.net.common.vo;

import com.norvedex.net.common.dto.OpenTypeEnum;

import java.io.Serializable;

/**
 * A scenic spot: tag 720yun, baidu or google; opened by url or street view (coordinates, pano id).
 */
public class ScenicSpotVO implements Serializable {
    private String title;
    private String url;
    private String poster;
    private String tags;
    private OpenTypeEnum openType;
    /**
     * Has no setter, so isVip only reports the value the record arrived with.
     */
    private boolean vip;
    private double latitude;
    private double longitude;
    /**
     * May be empty or null; Constant.getGoogleStreetUrl then opens the panorama nearest to
     * latitude and longitude instead.
     */
    private String panoId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public OpenTypeEnum getOpenType() {
        return openType;
    }

    public boolean isVip() {
        return vip;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPanoId() {
        return panoId;
    }
}
