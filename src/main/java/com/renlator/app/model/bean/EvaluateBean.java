/*
 * Holds a list of EvaluateDto items together with an int total.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean implements Serializable {
    public List<EvaluateDto> data;
    public int total;
}
