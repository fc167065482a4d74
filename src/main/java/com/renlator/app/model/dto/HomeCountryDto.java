/*
 * Holds one country entry with its code, name, image, a count num, creation and modification times
 * as longs, and a list of HomeImgBean users. It is Serializable, so the list is serialized with
 * it.
 */
package com.renlator.app.model.dto;

import com.renlator.app.model.bean.HomeImgBean;

import java.io.Serializable;
import java.util.List;

public class HomeCountryDto implements Serializable{
    public int id;
    public String countryCode;
    public String name;
    public String imageUrl;
    public int num;
    public long createTime;
    public long modifyTime;
    public List<HomeImgBean> users;
}
