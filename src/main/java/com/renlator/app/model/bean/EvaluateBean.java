package com.renlator.app.model.bean;

import java.io.Serializable;

public class EvaluateBean implements Serializable {
    public String data;
    public double total;
}
