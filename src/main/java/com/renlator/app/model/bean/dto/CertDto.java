/*
 * Serializable data holder with public fields: ids, a creation time, a name, a status and several
 * text values.
 */
package com.renlator.app.model.bean.dto;

import java.io.Serializable;

public class CertDto implements Serializable {

    public long id;
    public long createTime;
    public String name;
    public long tripId;
    public int status;
    public String oddNumbers;
    public String reason;
    public String flightNumber;
}
