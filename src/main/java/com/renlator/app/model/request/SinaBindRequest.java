/*
 * Binds a social account by open and union ids and a platform code.
 */
package com.renlator.app.model.request;

public class SinaBindRequest {
    public String openId;
    public String unionId;
    public String name;
    public int platfrom;
}
