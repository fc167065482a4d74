// Stand-in for Sobot customer-service SDK (not served by any registry here): the visitor's details for a chat.
package com.sobot.chat.api.model;

import java.util.HashSet;

public class Information {
    private String app_key, partnerid, user_name, user_tels, user_emails, face, visit_title;
    private int custom_title_url;
    private HashSet<String> transferKeyWord;

    public void setApp_key(String v) { app_key = v; }
    public void setPartnerid(String v) { partnerid = v; }
    public void setUser_name(String v) { user_name = v; }
    public void setUser_tels(String v) { user_tels = v; }
    public void setUser_emails(String v) { user_emails = v; }
    public void setFace(String v) { face = v; }
    public void setVisit_title(String v) { visit_title = v; }
    public void setCustom_title_url(int v) { custom_title_url = v; }
    public void setTransferKeyWord(HashSet<String> v) { transferKeyWord = v; }
}
