/*
 * Notification payload holding request and trip ids, an integer status and a sender flag.
 */
package com.renlator.app.model.response.data;

public class NotifyData {
    public boolean sender;//sender or carrier
    public long requestId;
    public long tripId;
   public int status;
}
