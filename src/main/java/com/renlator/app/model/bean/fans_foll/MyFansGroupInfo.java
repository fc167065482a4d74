/*
 * Holds a list of MyFansInfo, which is null unless deserialization fills it.
 */
package com.renlator.app.model.bean.fans_foll;

import java.io.Serializable;
import java.util.List;

public class MyFansGroupInfo implements Serializable {
    private List<MyFansInfo> data;

    public List<MyFansInfo> getData() {
        return data;
    }
}
