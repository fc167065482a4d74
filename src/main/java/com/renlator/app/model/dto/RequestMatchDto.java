/*
 * Links a request, its user and a trip with the user's avatar, name and a boxed expressId; it is
 * Serializable.
 */
package com.renlator.app.model.dto;

import java.io.Serializable;

public class RequestMatchDto implements Serializable{

    public Long requestId;
    public Long userId;
    public Long tripId;
    public String imageUrl;
    public String realName;
    public Integer expressId;
}
