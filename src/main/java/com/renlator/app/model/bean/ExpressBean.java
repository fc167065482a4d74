/*
 * Pairs a name string with an int named drawable and has no behaviour.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

public class ExpressBean implements Serializable {
    public int drawable;
    public String name;
}
