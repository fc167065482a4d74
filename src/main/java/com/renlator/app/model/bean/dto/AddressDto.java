/*
 * LitePal persists these public fields as a table row through the save and query methods inherited
 * from LitePalSupport.
 */
package com.renlator.app.model.bean.dto;

import org.litepal.crud.LitePalSupport;

/**
 * An address kept only on this device (DbManager), listed beside the server's addresses.
 */
public class AddressDto extends LitePalSupport {
    public long id;
    public String name;
    public String phone;
    public String address;
}
