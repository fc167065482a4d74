// Stand-in for Sobot customer-service SDK (not served by any registry here): colours and icons of the chat screen.
package com.sobot.chat;

public class SobotUIConfig {
    public static int sobot_titleTextColor = -1;
    public static int sobot_moreBtnImgId = -1;
    public static int sobot_chat_right_bgColor = -1;
    public static int sobot_chat_right_textColor = -1;
}
