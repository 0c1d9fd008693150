/*
 * Models a video made of ordered segments and hands out their addresses one at a time. A single
 * cursor, index, is shared by getVideoUrl, nextUrl, hasNext and getBeforeSecond: getVideoUrl maps
 * a playback position to a segment and leaves the cursor just past it, nextUrl returns the address
 * at the cursor and advances it, and init resets it to 0. Segment durations are text converted to
 * integers through TextContentUtil.get4s5r, and isLocal decides whether a segment yields its local
 * path or its remote url.
 */
package com.baidu.video.bean;

import android.text.TextUtils;

import com.baidu.video.data.IData;
import com.baidu.video.utils.Logger;
import com.baidu.video.utils.TextContentUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayerMediaBean implements Serializable, IData {
    private static final long serialVersionUID = 37380817;
    /**
     * Cached total byte size; 0 doubles as "not computed" in getFs.
     */
    private long fs = 0;
    /**
     * When non-empty, td takes priority over the summed segment durations in getSeekMax.
     */
    private String td = "";
    private String ti = "";
    private String vid = "";
    private boolean isLocal = false;
    private List<MediaAddressListBean> videoAddrListBeans = new ArrayList<>();
    private String playUrl = "";
    /**
     * Points one past the segment last handed out, so index - 1 is the segment now playing.
     */
    private int index = 0;

    /**
     * With an empty list this returns "" whatever index is given; otherwise an index at or past
     * the end throws IndexOutOfBoundsException, either explicitly or from List.get.
     */
    private String getUrl(int index) {
        String url = "";
        if (this.isLocal) {
            if (videoAddrListBeans.size() > 0) {
                if (index >= videoAddrListBeans.size()) {
                    throw new IndexOutOfBoundsException("index:" + index + " is out of videoAddrListBeans");
                } else {
                    url = videoAddrListBeans.get(index).getLocalVideoPath();
                }
            }
        } else {
            if (videoAddrListBeans.size() > 0) {
                if (index > videoAddrListBeans.size()) {
                    throw new IndexOutOfBoundsException("index:" + index + " is out of videoAddrListBeans");
                } else {
                    url = videoAddrListBeans.size() == 0 ? "" : videoAddrListBeans.get(index).getUrl();
                }
            }
        }
        Logger.debug("index:" + index + " play video url:" + url);
        return url;
    }

    /**
     * Adds the durations of segments 0 through index - 2, that is every segment before the one now
     * playing; with index 3 it sums segments 0 and 1, and with index 0 or 1 it returns 0.
     */
    public int getBeforeSecond() {
        int second = 0;
        for (int i = 0; i <= index - 2; i++) {
            MediaAddressListBean bean = videoAddrListBeans.get(i);
            second = second + TextContentUtil.get4s5r(bean.getSecond().trim());
        }
        return second;
    }

    /**
     * A nonzero value set through setFs is returned as is and the segment sizes are not summed.
     */
    public long getFs() {
        // 0 means not yet computed, so a total of 0 is recomputed on every call.
        if (fs == 0) {
            for (int i = 0, len = videoAddrListBeans.size(); i < len; i++) {
                fs = fs + videoAddrListBeans.get(i).getFileSize();
            }
        }
        return fs;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * With td empty and segment durations of 10 and 20, this returns 30; a negative result is
     * clamped to 0.
     */
    public int getSeekMax() {
        int re = 0;
        if (!TextUtils.isEmpty(td)) {
            re = TextContentUtil.get4s5r(td);
        } else {
            for (int i = 0; i < videoAddrListBeans.size(); i++) {
                String tempSecond = videoAddrListBeans.get(i).getSecond();
                re = TextContentUtil.get4s5r(tempSecond) + re;
            }
        }
        Logger.debug("re:" + re);
        return re > 0 ? re : 0;
    }

    public String getTd() {
        return td;
    }

    public String getTi() {
        return ti;
    }

    public String getVid() {
        return vid;
    }

    public List<MediaAddressListBean> getVideoAddrListBeans() {
        return videoAddrListBeans;
    }

    /**
     * 获得视频列表数量
     */
    public int getVideoSize() {
        return videoAddrListBeans.size();
    }

    /**
     * 根据position获取播放视频地址
     *
     * @param position
     * @return
     */
    public MediaAddressListBean getVideoUrl(int position) {
        MediaAddressListBean mediaAddressListBean = null;
        // Shadows the field and stays 0 when no segment is reached, so a position beyond the total
        // returns null and leaves the cursor at 1.
        int index = 0;
        if (videoAddrListBeans.size() == 0) {
            // With no segments, getUrl returns "" and the whole position is kept as the offset.
            mediaAddressListBean = new MediaAddressListBean(getUrl(0), position);
        } else {
            int allSecond = 0;
            for (int i = 0; i < videoAddrListBeans.size(); i++) {
                String tempSecond = videoAddrListBeans.get(i).getSecond();
                int second = TextContentUtil.get4s5r(tempSecond.trim());
                allSecond += second;
                if (allSecond >= position) {
                    int beforeSecond = allSecond - second;
                    mediaAddressListBean = new MediaAddressListBean(getUrl(i), position - (beforeSecond >= 0 ? beforeSecond : 0));
                    index = i;
                    break;
                }
            }
        }
        this.index = index + 1;
        return mediaAddressListBean;
    }

    /**
     * True while the cursor has not passed the last segment.
     */
    public boolean hasNext() {
        if (videoAddrListBeans.size() == 0) {
            return false;
        }
        return index < videoAddrListBeans.size();
    }

    /**
     * Returns this so a reset can be chained into the next call.
     */
    public PlayerMediaBean init() {
        this.index = 0;
        return this;
    }

    public boolean isLocal() {
        return isLocal;
    }

    /**
     * A failed lookup is logged and yields "", but the cursor still advances, so the next call
     * moves on to the following segment.
     */
    public String nextUrl() {
        String url = "";
        try {
            url = getUrl(index);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("eorro:\n", e);
        }
        Logger.debug("tt", "next index:" + index);
        index++;
        return url;
    }

    public void setFs(long fs) {
        this.fs = fs;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;

    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;

    }

    public void setTd(String td) {
        this.td = td;

    }

    public void setTi(String ti) {
        this.ti = ti;

    }

    public void setVid(String vid) {
        this.vid = vid;

    }

    /**
     * Stores the given list itself, and any total already cached in fs is kept.
     */
    public void setVideoAddrListBeans(List<MediaAddressListBean> videoAddrListBeans) {
        this.videoAddrListBeans = videoAddrListBeans;

    }

}
