package com.baidu.video.data;

/**
 * Marker for the library's data records.
 */
public interface IData {
}
