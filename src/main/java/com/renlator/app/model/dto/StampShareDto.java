/*
 * Holds an icon URL, title, description and URL for sharing a stamp.
 */
package com.renlator.app.model.dto;

public class StampShareDto   {
    public String iconUrl;
    public String title;
    public String desc;
    public String url;
}
