/*
 * Checks the media beans. It covers how a list of timed segments maps a play position to a segment
 * and offset, how segments are walked in order, and how the record beans tidy ids and thumbnail
 * paths.
 */
package com.baidu.video.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaBeansTest {

    private static MediaAddressListBean segment(String url, String local, String second, long size) {
        MediaAddressListBean bean = new MediaAddressListBean();
        bean.setUrl(url);
        bean.setLocalVideoPath(local);
        bean.setSecond(second);
        bean.setFileSize(size);
        return bean;
    }

    /**
     * Three segments of 60, 90 and 30 seconds and 100, 200 and 300 bytes, which makes 180 seconds
     * and 600 bytes in all.
     */
    private static PlayerMediaBean media() {
        List<MediaAddressListBean> list = new ArrayList<>();
        list.add(segment("u0", "/l0", "60", 100));
        list.add(segment("u1", "/l1", "90", 200));
        list.add(segment("u2", "/l2", "30", 300));
        PlayerMediaBean bean = new PlayerMediaBean();
        bean.setVideoAddrListBeans(list);
        return bean;
    }

    @Test
    public void videoUrlPicksSegmentAndOffsetByPosition() {
        PlayerMediaBean bean = media();
        // Position 100 is past the first 60 seconds and inside the next 90, so the second segment
        // is chosen, with offset 100 - 60 = 40 and 60 seconds before it.
        MediaAddressListBean picked = bean.getVideoUrl(100);
        assertEquals("u1", picked.getUrl());
        assertEquals(40, picked.getPosition());
        assertEquals(60, bean.getBeforeSecond());
        assertTrue(bean.hasNext());
        assertEquals("u2", bean.nextUrl());
        assertFalse(bean.hasNext());
        // 181 is past the 180-second total, so no segment matches.
        assertNull(bean.getVideoUrl(181));
        assertEquals(180, bean.getSeekMax());
        assertEquals(600, bean.getFs());
    }

    @Test
    public void segmentsWalkInOrderAndLocalPlaybackUsesLocalPaths() {
        // After init the walk starts again from the first segment. Turning on local playback
        // mid-walk switches nextUrl to the local paths.
        PlayerMediaBean bean = media().init();
        assertEquals("u0", bean.nextUrl());
        assertEquals("u1", bean.nextUrl());
        bean.setLocal(true);
        assertEquals("/l2", bean.nextUrl());
        assertEquals("", bean.nextUrl());   // past the end: logged, empty
        bean.setTd("12.5");
        // A total length given as the text "12.5" yields 13 as the seek maximum.
        assertEquals(13, bean.getSeekMax());
        PlayerMediaBean empty = new PlayerMediaBean();
        assertFalse(empty.hasNext());
        assertEquals("", empty.getVideoUrl(10).getUrl());
    }

    @Test
    public void secondIsNormalised() {
        // A full-width stop becomes "." and trailing blanks are trimmed; null reads back as empty.
        assertEquals("12.5", segment("", "", "12。5 ", 0).getSecond());
        assertEquals("", segment("", "", null, 0).getSecond());
    }

    @Test
    public void recordBeansNormaliseIdsAndThumbnails() {
        DownloadInfo info = new DownloadInfo(" 123 ", "n", "/d", 1, "td", "t", "c", "nc", 0, 1f, 1f,
                "/c.jpg", "file:///cb.jpg", 1f, 1f, "/v.jpg", "/vb.jpg", 0, "all");
        assertEquals("123", info.getVid());
        assertEquals("file:///c.jpg", info.getCid_thumbnail());
        assertEquals("file:///vb.jpg", info.getVid_bigThumbnail());
        HistoryBean history = new HistoryBean(0, "", null, null, null, null, "p", 1f, 1f, "", "", 1f, 1f, "", "", 0, 0);
        // An empty or null vid falls back to "Defualt vid", while a given vid such as "7" is kept.
        assertEquals("Defualt vid", history.getVid());
        FavoriteBean favorite = new FavoriteBean(0, null, null, null, null, null, "p", 1f, 1f, "", "", 1f, 1f, "", "", 0, 0, 0);
        assertEquals("Defualt vid", favorite.getVid());
        assertEquals("7", new FavoriteBean(0, "7", null, null, null, null, "p", 1f, 1f, "", "", 1f, 1f, "", "", 0, 0, 0).getVid());
    }
}
