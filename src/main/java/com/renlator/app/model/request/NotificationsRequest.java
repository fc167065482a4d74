/*
 * Identifies one notification by id.
 */
package com.renlator.app.model.request;

public class NotificationsRequest {
    public int notification_id;
}
