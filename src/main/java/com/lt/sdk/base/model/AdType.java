package com.lt.sdk.base.model;

/**
 * The ad kinds the game names, each served by one kind of handler.
 */
public enum AdType {
    Banner(AdInstType.Banner),
    Inters(AdInstType.Inters),
    Video(AdInstType.Video),
    /**
     * The game asks for NativeBig; handlers and events use NativeInters.
     */
    NativeBig(AdInstType.NativeInters),
    FloatIcon(AdInstType.FloatIcon);

    private final AdInstType instType;

    AdType(AdInstType instType) {
        this.instType = instType;
    }

    public AdInstType getInstType() {
        return instType;
    }
}
