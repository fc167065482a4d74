/*
 * One page of TransactionDto items with the page number and the page size.
 */
package com.renlator.app.model.response.data;

import com.renlator.app.model.dto.TransactionDto;

import java.util.List;

public class TransactionData {
    public int page;
    public int size;
    public List<TransactionDto> data;
}
