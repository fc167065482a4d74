/*
 * Page of evaluations: a total count plus the loaded BbsEvaluateBean items, with the list starting
 * out empty.
 */
package com.renlator.app.model.dto;

import com.renlator.app.model.BbsEvaluateBean;

import java.util.ArrayList;
import java.util.List;

public class ThreadEvaluateDto {
    public int count;
    public List<BbsEvaluateBean> list = new ArrayList<>();
}
