package com.renlator.app.model.bean;

import java.io.Serializable;

public class HuiLvData implements Serializable {
    public String name;
    public int imgid;
    public String Country;
}
