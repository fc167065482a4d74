/*
 * Holds an entry string and the id of the trip it refers to.
 */
package com.renlator.app.model.bean;

public class sharetripcode {
    public String entry;
    public long tripId;
}
