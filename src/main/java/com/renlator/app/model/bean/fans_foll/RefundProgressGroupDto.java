/*
 * Pairs a list of RefundProgressDto entries with a countDown value. Plain accessors do no checks,
 * so the list stays null until set.
 */
package com.renlator.app.model.bean.fans_foll;

import com.renlator.app.model.dto.RefundProgressDto;

import java.util.List;

public class RefundProgressGroupDto {
    private List<RefundProgressDto> list;
    private long countDown;

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public List<RefundProgressDto> getList() {
        return list;
    }

    public void setList(List<RefundProgressDto> list) {
        this.list = list;
    }
}
