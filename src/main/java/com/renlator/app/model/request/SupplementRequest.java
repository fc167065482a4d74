/*
 * Supplementary contact data: phone, address and name.
 */
package com.renlator.app.model.request;

public class SupplementRequest {
    public String phone;

    public String address;
    public String name;
}
