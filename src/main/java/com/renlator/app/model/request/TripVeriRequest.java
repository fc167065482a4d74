/*
 * Carries a name, a number and a list of image URLs for a verification request.
 */
package com.renlator.app.model.request;

import java.util.List;

public class TripVeriRequest {
    public String name="";
    public String number="";
    public List<String> imageUrls;

}
