package com.norvedex.net;

/**
 * Request body of calls that need nothing but the signed-in user (sent by HttpUtils as a header).
 */
public class BaseDto {
}
