/*
 * The only constructor sets all three public fields, name, imgid and Country, which stay writable
 * afterwards.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

public class HuiLvData implements Serializable {
    public String name;
    public int imgid;
    public String Country;

    public HuiLvData(String name, int imgid, String country) {
        this.name = name;
        this.imgid = imgid;
        this.Country = country;
    }
}
