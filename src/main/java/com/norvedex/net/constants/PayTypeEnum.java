/*
 * Payment channel of an order: WeChat Pay or Alipay, each through its app.
 */
package com.norvedex.net.constants;

public enum PayTypeEnum {
    WXPAY_APP, ALIPAY_APP
}
