/*
 * Public fields with no accessors; firstFlag is false when the answer leaves it out.
 */
package com.renlator.app.model.dto;

import java.io.Serializable;

/**
 * The answer of a social (WeChat) sign-in: the session token, and whether this is the first login.
 */
public class WeChatLoginDto implements Serializable {
    public String token;
    public boolean firstFlag;
}
