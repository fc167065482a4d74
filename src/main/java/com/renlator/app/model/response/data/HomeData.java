/*
 * One page of TripDto items with the page number, the page size and a total count.
 */
package com.renlator.app.model.response.data;

import com.renlator.app.model.dto.TripDto;

import java.util.List;

public class HomeData {
   public int page;
   public int size;
   public int total;
   public List<TripDto> data;
}
