/*
 * Wraps a single code string returned by the server.
 */
package com.renlator.app.model.dto;

public class ShareDto {
        public String code;//邀请码
}
