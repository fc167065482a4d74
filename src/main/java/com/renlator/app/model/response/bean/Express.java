/*
 * Holds an id, a company code, an express number and a status, all private with no accessors in
 * this class.
 */
package com.renlator.app.model.response.bean;

public class Express {

    private Long id;

    private String companyCode;

    private String expressNo;

    private Integer status;

}
