/*
 * Flattens a RequestDto into fields that are easy to send as text. Address ids become strings,
 * BigDecimal amounts become plain decimal text, and only the first image's thumbnail and the
 * express company code are kept.
 */
package com.renlator.app.model.bean;

import com.renlator.app.model.dto.RequestDto;

import java.io.Serializable;

/**
 * The request half of a chat card message (CAMessage), sent as JSON: address ids and amounts as
 * text.
 */
public class CustomRequest implements Serializable {
    public long id;
    public String start;
    public String end;
    public String reward;
    public String transitFee;
    public String imageUrl;
    public String offsetAmount;
    public String expressCode;
    public String priceBySender;

    public CustomRequest() {
    }

    public CustomRequest(RequestDto request) {
        // A missing id is sent as 0.
        id = request.id == null ? 0 : request.id;
        // Concatenation with "" gives the decimal text of the id, so 42 becomes "42".
        start = request.startAddressId + "";
        end = request.endAddressId + "";
        // toPlainString avoids exponent notation: a fee held as 1E+2 is sent as "100", not "1E+2".
        // A missing amount stays null.
        transitFee = request.transitFee == null ? null : request.transitFee.toPlainString();
        priceBySender = request.priceBySender == null ? null : request.priceBySender.toPlainString();
        offsetAmount = request.offsetAmount == null ? null : request.offsetAmount.toPlainString();
        // Only the first image is used, and an absent or empty list leaves imageUrl null.
        if (request.images != null && !request.images.isEmpty()) {
            imageUrl = request.images.get(0).thumbnailUrl;
        }
        if (request.express != null) {
            expressCode = request.express.companyCode;
        }
    }
}
