/*
 * One page of RequestDto2 items with only the page number and page size.
 */
package com.renlator.app.model.response.data;

import com.renlator.app.model.dto.RequestDto2;

import java.util.List;

public class RequestData2 {
    public int page;
    public int size;
    public List<RequestDto2> data;
}
