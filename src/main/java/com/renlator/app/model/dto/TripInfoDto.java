/*
 * Pairs one trip with the list of requests linked to it.
 */
package com.renlator.app.model.dto;

import java.util.List;

public class TripInfoDto {

    public TripDto trip;
    public List<RequestDto> requests;

}
