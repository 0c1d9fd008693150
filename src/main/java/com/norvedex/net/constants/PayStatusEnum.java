/*
 * Four payment states an order can report: pending, paid, refunded or closed.
 */
package com.norvedex.net.constants;

public enum PayStatusEnum {
    PENDING, PAID, REFUNDED, CLOSED
}
