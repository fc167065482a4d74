/*
 * Serializable holder for a recipient's name, phone and address description.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

public class ReceiveAddress implements Serializable {
    public String name;
    public String phone;
    public String description;
}
