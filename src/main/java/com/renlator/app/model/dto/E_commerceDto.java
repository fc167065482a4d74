/*
 * Describes one product item with a title, thumbnail and full image URLs, and a double price; it
 * is Serializable.
 */
package com.renlator.app.model.dto;

import java.io.Serializable;

public class E_commerceDto implements Serializable{
    public String title;
    public String thumbnailUrl;
    public String imageUrl;
    public double price;
}
