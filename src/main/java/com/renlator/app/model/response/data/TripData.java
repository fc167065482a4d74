/*
 * Serializable page of TripDto items with the page number and the page size.
 */
package com.renlator.app.model.response.data;

import com.renlator.app.model.dto.TripDto;

import java.io.Serializable;
import java.util.List;

public class TripData implements Serializable {
    public int page;
    public int size;
    public List<TripDto> data;
}
