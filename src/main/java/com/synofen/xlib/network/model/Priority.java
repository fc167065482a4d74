/*
 * Request priority levels: UI levels lie above DEFAULT zero and background levels below, across
 * the whole int range.
 */
package com.synofen.xlib.network.model;

/**
 * 请求的优先级
 */
public interface Priority {
    int UI_TOP = Integer.MAX_VALUE;
    int UI_NORMAL = 1000;
    int UI_LOW = 100;
    int DEFAULT = 0;
    int BG_TOP = -100;
    int BG_NORMAL = -1000;
    int BG_LOW = Integer.MIN_VALUE;
}
