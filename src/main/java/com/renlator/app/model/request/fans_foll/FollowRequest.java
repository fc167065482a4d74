/*
 * Carries a follow flag and the friend's id as a string.
 */
package com.renlator.app.model.request.fans_foll;

public class FollowRequest {
    public boolean follow;
    public String friendId;
}
