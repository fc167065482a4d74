/*
 * Wraps one int flag with a getter and a setter; it defaults to 0.
 */
package com.renlator.app.model.bean.fans_foll;

import java.io.Serializable;

public class MeFollowInfo implements Serializable {
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
