/*
 * Groups five display labels for sharing targets, set once through the constructor.
 */
package com.renlator.app.model.dto;

public class ShareplatformDto {

    public String wechatname;
    public String wechatmomentname;
    public String sinaname;
    public String qqname;
    public String dismissname;

    /**
     * All five parameters are Strings assigned by position, so passing them in the wrong order
     * still compiles but puts each label on the wrong target.
     */
    public ShareplatformDto(String wechatname, String wechatmomentname, String sinaname, String qqname,String dismissname) {
        this.wechatname = wechatname;
        this.wechatmomentname = wechatmomentname;
        this.sinaname = sinaname;
        this.qqname = qqname;
        this.dismissname=dismissname;
    }
}
