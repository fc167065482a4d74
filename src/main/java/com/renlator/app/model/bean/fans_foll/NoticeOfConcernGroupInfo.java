/*
 * Pairs a list of NoticeOfConcernInfo with an int unread. Both have only getters, so their values
 * come from deserialization.
 */
package com.renlator.app.model.bean.fans_foll;

import java.io.Serializable;
import java.util.List;

public class NoticeOfConcernGroupInfo implements Serializable {
    private List<NoticeOfConcernInfo> data;
    private int unread;

    public List<NoticeOfConcernInfo> getData() {
        return data;
    }

    public int getUnread() {
        return unread;
    }
}
