package com.renlator.app.model.bean;

import java.io.Serializable;

public class KuaiDiRespones implements Serializable {
    private String context;
    private long time;

    public String getContext() {
        return context;
    }

    public long getTime() {
        return time;
    }
}
