/*
 * Update-check response: an android block describing the newest version, its download url, its
 * text and whether the update is forced.
 */
package com.renlator.app.model.dto;

public class UpdataInfoDto {

    public AndroidBean android;


    public static class AndroidBean {

        public int id;
        public String platfrom;
        public int updateVersion;
        public String updateVersionName;
        public String updateTitle;
        public String downloadUrl;
        public String updateContent;
        public boolean forceUpdate;
    }
}
