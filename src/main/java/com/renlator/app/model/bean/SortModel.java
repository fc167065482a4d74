/*
 * A name and code pair plus a sortLetters string, read and written through plain getters and
 * setters. Nothing here derives sortLetters, so its value must be supplied through setSortLetters.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

public class SortModel implements Serializable {
    private String name;
    private String code;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
