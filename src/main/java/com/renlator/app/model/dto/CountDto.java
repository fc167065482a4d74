package com.renlator.app.model.dto;

/**
 * Holds only one count returned by the server.
 */
public class CountDto {
    public long requestCount;
}
