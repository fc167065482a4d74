/*
 * One page of TripDto2 items with the page number and page size, without a total.
 */
package com.renlator.app.model.response.data;

import com.renlator.app.model.dto.TripDto2;

import java.util.List;

public class HomeData2 {
    public int page;
    public int size;
    public List<TripDto2> data;
}
