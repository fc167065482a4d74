/*
 * Public-field holder for commenter, commentee and request ids, comment text and rank.
 */
package com.renlator.app.model.bean;

public class PingJiaSomebodyRequest {
    public int commenter_id;
    public int commentee_id;
    public int request_id;
    public String comment;
    public int rank;
}
