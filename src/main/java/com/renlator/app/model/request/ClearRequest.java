/*
 * Empty request body; it has no fields.
 */
package com.renlator.app.model.request;

public class ClearRequest {
}
