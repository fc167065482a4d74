/*
 * One page of RequestDto items with the page number, the page size and a total count.
 */
package com.renlator.app.model.response.data;

import com.renlator.app.model.dto.RequestDto;

import java.util.List;

public class RequestData {
    public int page;
    public int size;
    public int total;
    public List<RequestDto> data;
}
