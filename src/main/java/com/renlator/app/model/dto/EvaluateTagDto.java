package com.renlator.app.model.dto;

public class EvaluateTagDto {
    public int id;//'主键编号',
    public String tag;//'标签名称',
    public int type;//'类型',
    public int status;//'状态'
    /**
     * ischeck is local selection state and not part of the server record.
     */
    public boolean ischeck;
}
