package com.renlator.app.model.bean;

import java.io.Serializable;

public class HuiLvData implements Serializable {
    public String name;
    public long imgid;
    public String Country;
}
