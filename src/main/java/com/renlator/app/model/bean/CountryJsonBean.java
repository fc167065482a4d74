/*
 * Adds two public string fields, cn and code, to BaseJsonBean, with no behaviour of its own.
 */
package com.renlator.app.model.bean;

public class CountryJsonBean extends BaseJsonBean {
    public String cn;
    public String code;
}
