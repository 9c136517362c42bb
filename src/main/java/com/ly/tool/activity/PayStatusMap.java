/*
 * Maps the ordinals of four PayStatusEnum constants to case numbers 1 to 4; any constant not
 * listed keeps the array default 0.
 */
package com.ly.tool.activity;

import com.ly.tool.constants.PayStatusEnum;

/**
 * Ordinal lookup table used when switching on {@link PayStatusEnum}.
 */
public final class PayStatusMap {
    public static final int[] CASE_BY_ORDINAL = new int[PayStatusEnum.values().length];

    static {
        CASE_BY_ORDINAL[PayStatusEnum.PENDING.ordinal()] = 1;
        CASE_BY_ORDINAL[PayStatusEnum.PAID.ordinal()] = 2;
        CASE_BY_ORDINAL[PayStatusEnum.REFUNDED.ordinal()] = 3;
        CASE_BY_ORDINAL[PayStatusEnum.CLOSED.ordinal()] = 4;
    }
}
