/*
 * Response body that carries only a numeric status code.
 */
package com.renlator.app.model.dto;

public class ThreadDto {
    public int status;
}
