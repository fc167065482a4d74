/*
 * Carries an integer point and a guest string for the drag check.
 */
package com.renlator.app.model.request.other.user;

/**
 * 拖动图片验证
 */

public class DragImageCheckRequest {
    public int point;
    public String guest;
}
