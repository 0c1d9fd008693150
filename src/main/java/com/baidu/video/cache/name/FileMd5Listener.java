package com.baidu.video.cache.name;

/**
 * Turns a key (such as a url) into a file name.
 */
public interface FileMd5Listener {
    String getName(String key);
}
