/*
 * Posts content in a thread, optionally as a reply to a comment.
 */
package com.renlator.app.model.request;

public class ThreadRequest {
    public String threadId;
    public String content;
    public String commentId;
}
