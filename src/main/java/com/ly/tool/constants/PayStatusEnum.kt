/*
 * The four states a payment record can hold.
 */
package com.ly.tool.constants

enum class PayStatusEnum {
    PENDING, PAID, REFUNDED, CLOSED
}
