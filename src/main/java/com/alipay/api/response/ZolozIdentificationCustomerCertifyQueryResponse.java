/*
 * Carries the result of the zoloz.identification.customer.certify.query call as four plain
 * properties; each @ApiField annotation names the response key its field pairs with, and the
 * getters and setters only read and write those fields without any checks.
 */
package com.alipay.api.response;

import com.alipay.api.AlipayResponse;
import com.alipay.api.internal.mapping.ApiField;

/**
 * ALIPAY API: zoloz.identification.customer.certify.query response.
 */
public class ZolozIdentificationCustomerCertifyQueryResponse extends AlipayResponse {

	/**
	 * A fixed version id, so Java serialization can read a stored response back only while the
	 * class shape stays compatible with this id.
	 */
	private static final long serialVersionUID = 6752758549856981848L;

	/** 
	 * 当certify返回状态为fail，attack为true时，说明本次认证拒绝，可作为风控用户是否属于攻击。
	 */
	@ApiField("attack")
	private Boolean attack;

	/** 
	 * 该字段用用于图片的关联
	 */
	@ApiField("biz_id")
	private String bizId;

	/** 
	 * 这个图片是视频的一帧, 调用
   
  
 alipay.zoloz.load.image.control
   
  
获取该图片, 成功后释放资源调用

alipay.zoloz.clean.image.control.这个url只能调用一次
	 */
	@ApiField("img_str")
	private String imgStr;

	/** 
	 * 标志当前是否认证成功
	 */
	@ApiField("result")
	private Boolean result;

	public void setAttack(Boolean attack) {
		this.attack = attack;
	}
	public Boolean getAttack() {
		return this.attack;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}
	public String getBizId() {
		return this.bizId;
	}

	public void setImgStr(String imgStr) {
		this.imgStr = imgStr;
	}
	public String getImgStr() {
		return this.imgStr;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}
	public Boolean getResult() {
		return this.result;
	}

}
