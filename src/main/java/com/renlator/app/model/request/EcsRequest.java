/*
 * Single url field sent as a request body.
 */
package com.renlator.app.model.request;

public class EcsRequest {
    public String url;
}
