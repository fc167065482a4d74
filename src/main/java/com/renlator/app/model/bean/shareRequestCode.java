/*
 * Holds an entry string and the id of the request it refers to.
 */
package com.renlator.app.model.bean;

public class shareRequestCode {
    public String entry;
    public long requestId;
}
