/*
 * Serializable holder that groups a request, a trip and a list of requests in public fields.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;
import java.util.List;

public class TripOrder implements Serializable{
    public CARequest Request;
    public Trip trip;
    public List<CARequest> tripRequests;
}
