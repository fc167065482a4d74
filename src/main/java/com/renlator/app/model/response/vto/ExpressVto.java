/*
 * Holds a company code, an express number and a boxed Integer status that may be null.
 */
package com.renlator.app.model.response.vto;

public class ExpressVto {
    public String companyCode;
    public String expressNo;
    public Integer status;
}
