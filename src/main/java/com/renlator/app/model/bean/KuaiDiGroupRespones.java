/*
 * Groups a list of KuaiDiRespones entries with a company code, an int state and a string no. All
 * fields have only getters, so their values come from deserialization.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;
import java.util.List;

public class KuaiDiGroupRespones implements Serializable {
    private List<KuaiDiRespones> progressList;
    private String companyCode;
    private int state;
    private String no;

    public List<KuaiDiRespones> getProgressList() {
        return progressList;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public int getState() {
        return state;
    }

    public String getNo() {
        return no;
    }
}
