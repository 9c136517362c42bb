package com.ly.tool.activity;

import com.ly.tool.constants.PayStatusEnum;

/**
 * Ordinal lookup table used when switching on {@link PayStatusEnum}.
 */
public final class PayStatusMap {
    /**
     * Indexed by PayStatusEnum ordinal, filled when the class loads. The four listed statuses map
     * to 1 to 4; any other constant stays 0.
     */
    public static final int[] $SwitchMap$com$ly$tool$constants$PayStatusEnum = new int[PayStatusEnum.values().length];

    static {
        $SwitchMap$com$ly$tool$constants$PayStatusEnum[PayStatusEnum.PENDING.ordinal()] = 1;
        $SwitchMap$com$ly$tool$constants$PayStatusEnum[PayStatusEnum.PAID.ordinal()] = 2;
        $SwitchMap$com$ly$tool$constants$PayStatusEnum[PayStatusEnum.REFUNDED.ordinal()] = 3;
        $SwitchMap$com$ly$tool$constants$PayStatusEnum[PayStatusEnum.CLOSED.ordinal()] = 4;
    }
}
