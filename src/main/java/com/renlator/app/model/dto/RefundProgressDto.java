/*
 * Holds one refund record and turns its status into a fixed Chinese progress message.
 */
package com.renlator.app.model.dto;

/**
 * 退款进度实体
 */
public class RefundProgressDto {

    public Long id;
    public Integer status;    //退款状态
    public String reason;     //申请退款原因
    public String readme;     //标记 (操作) Reason
    public Long createTime;   //创建时间
    public String amount;     //金额
    /**
     * Status 2 gives the agreed message and 3 gives the refused message. Any other value,
     * including 1, keeps the waiting message. A null status throws on unboxing.
     */
    public String getprogress() {
        String title = "等待出行人同意退款";
        switch (status){
            case 2:
                title = "出行人已同意退款，款项将在1-2个工作 日内原路退回到支付账户内";
                break;
            case 3:
                title = "出行人拒绝退款";
                break;
        }
        return title;
    }

}
