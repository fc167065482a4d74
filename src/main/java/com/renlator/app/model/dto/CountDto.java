package com.renlator.app.model.dto;

/**
 * Request and trip counts returned by the server.
 */
public class CountDto {
    public long requestCount;
    public long tripCount;
}
