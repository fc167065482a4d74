/*
 * Pairs one trip with the list of requests attached to it.
 */
package com.renlator.app.model.response.data;

import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;

import java.util.List;

public class TripInfoData {
    public TripDto trip;
    public List<RequestDto> requests;
}
