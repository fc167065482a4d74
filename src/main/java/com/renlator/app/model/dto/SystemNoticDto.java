package com.renlator.app.model.dto;

/**
 * 系统通知消息
 */

public class SystemNoticDto {
    /**
     * A system notice carries only title and text, with no sender.
     */
    public long id;       //'主键编号',
    public String text;   //'消息内容',
    public String title;  //'标题',
    public int status;    //'状态',

}
