package com.baidu.video.bean;

/**
 * Base class of the ORMLite record beans.
 */
public class BaseBean {
}
