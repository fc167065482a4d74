/*
 * Holds one comCode string, read through its getter.
 */
package com.renlator.app.model.bean.other.kuaidi;

import java.io.Serializable;

public class KuaiDiNetNum implements Serializable {
    private String comCode;

    public String getComCode() {
        return comCode;
    }
}
