/*
 * Location coordinates with an open flag.
 */
package com.renlator.app.model.request;

public class SiteRequest {
    public double latitude;
    public double longitude;
    public boolean open;
}
