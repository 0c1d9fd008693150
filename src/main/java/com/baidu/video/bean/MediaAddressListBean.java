/*
 * Describes one segment of a playable video: a remote url, a local file path, a size in bytes, a
 * duration kept as text and an integer position. PlayerMediaBean keeps a list of these and reads
 * the duration through getSecond.
 */
package com.baidu.video.bean;

import android.text.TextUtils;

import com.baidu.video.data.IData;

import java.io.Serializable;

public class MediaAddressListBean implements Serializable, IData {
    private static final long serialVersionUID = 121546846;
    private String second = "";
    private long fileSize = 0;
    private int position = 0;
    private String localVideoPath = "";
    private String url = "";

    public MediaAddressListBean() {

    }

    public long getFileSize() {
        return fileSize;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public int getPosition() {
        return position;
    }

    public String getSecond() {
        // The stored value is never null after setSecond, so this check only matters before any
        // setter call.
        if (TextUtils.isEmpty(second)) {
            return "";
        } else {
            // A full-width 。 becomes an ASCII dot and outer whitespace is dropped, so " 12。5 "
            // reads back as "12.5".
            return second.replace("。", ".").trim();
        }
    }

    public String getUrl() {
        return url;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSecond(String second) {
        // Null or empty input is stored as "", which keeps getSecond from ever returning null.
        this.second = TextUtils.isEmpty(second) ? "" : second;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * getVideoUrl in PlayerMediaBean builds results through this constructor, passing the offset
     * within the chosen segment as position.
     */
    public MediaAddressListBean(String url, int position) {
        super();
        this.url = url;
        this.position = position;
    }
}
