package com.renlator.app.model.bean.fans_foll;

import java.io.Serializable;
import java.util.List;

public class NoticeOfConcernGroupInfo implements Serializable {
    private List<NoticeOfConcernInfo> data;

    public List<NoticeOfConcernInfo> getData() {
        return data;
    }
}
