/*
 * Holds how many orders sit in each state (pending payment, to be accepted, to be delivered, to be
 * received, completed, to comment, cancelled) together with a list of RequestDto items. Unlike the
 * other DTOs here its fields are private, so code outside the class reaches them through the plain
 * getters and setters.
 */
package com.renlator.app.model.dto;

import java.util.List;

public class RequestGroupDto {
    //待付款
    private int pendingPaymentCount;
    //待接受
    private int tobeAcceptedCount;
    //待送货
    private int tobeDeliveredCount;
    //待收货
    private int tobeReceivedCount;
    //已完成
    private int completedCount;
    //待评论
    private int commentCount;
    //已取消
    private int cancelCount;

    /**
     * Holds RequestDto entries, not RequestDto2. The setter keeps the caller's list reference and
     * the getter returns that same list, so a change made through either is visible to both.
     */
    private List<RequestDto> requestList;


    public int getPendingPaymentCount() {
        return pendingPaymentCount;
    }

    public void setPendingPaymentCount(int pendingPaymentCount) {
        this.pendingPaymentCount = pendingPaymentCount;
    }

    public int getTobeAcceptedCount() {
        return tobeAcceptedCount;
    }

    public void setTobeAcceptedCount(int tobeAcceptedCount) {
        this.tobeAcceptedCount = tobeAcceptedCount;
    }

    public int getTobeDeliveredCount() {
        return tobeDeliveredCount;
    }

    public void setTobeDeliveredCount(int tobeDeliveredCount) {
        this.tobeDeliveredCount = tobeDeliveredCount;
    }

    public int getTobeReceivedCount() {
        return tobeReceivedCount;
    }

    public void setTobeReceivedCount(int tobeReceivedCount) {
        this.tobeReceivedCount = tobeReceivedCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCancelCount() {
        return cancelCount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public List<RequestDto> getRequestList() {
        return requestList;
    }

    public void setRequestList(List<RequestDto> requestList) {
        this.requestList = requestList;
    }
}
