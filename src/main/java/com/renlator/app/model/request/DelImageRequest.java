/*
 * Removes the listed image ids from one request.
 */
package com.renlator.app.model.request;

import java.util.List;

public class DelImageRequest {
    public List<Integer> image_ids;
    public int request_id;
}
