/*
 * Holds a stamp face value, the available count and the list of stamps.
 */
package com.renlator.app.model.bean;

import com.renlator.app.model.dto.StampDto;

import java.util.List;

public class StampData {
    public int parValue;
    public int availableCount;
    public List<StampDto> data;
}
