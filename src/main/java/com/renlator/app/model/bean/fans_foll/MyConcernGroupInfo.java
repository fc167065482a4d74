/*
 * Holds a list of MyConcernInfo, which is null unless deserialization fills it.
 */
package com.renlator.app.model.bean.fans_foll;

import java.io.Serializable;
import java.util.List;

public class MyConcernGroupInfo implements Serializable {
    private List<MyConcernInfo> data;

    public List<MyConcernInfo> getData() {
        return data;
    }
}
