package com.renlator.app.model.dto;

import java.io.Serializable;

public class WeChatLoginDto implements Serializable {

}
