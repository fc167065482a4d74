/*
 * Sends a client id, set through its only constructor.
 */
package com.renlator.app.model.request;

public class GtuiRequest {
    public String cid;

    public GtuiRequest(String cid) {
        this.cid = cid;
    }
}
