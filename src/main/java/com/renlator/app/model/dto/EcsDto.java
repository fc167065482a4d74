/*
 * Holds one configurable entry with a code, title, several URLs and a note, plus the sort and
 * status ints sent by the server.
 */
package com.renlator.app.model.dto;

public class EcsDto {
    public int id;
    public String code;
    public String title;
    public String url;
    public String iconUrl;
    public String topUrl;
    public String note;
    public int sort;//显示排序
    public int status;//状态
    public String descUrl;

}
