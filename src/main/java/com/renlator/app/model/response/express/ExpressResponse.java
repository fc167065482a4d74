/*
 * Response holder pairing a list of Express entries with a message string.
 */
package com.renlator.app.model.response.express;

import java.util.List;

public class ExpressResponse {
    public List<Express> data;
    public String message;
}
