/*
 * Holds version information as six string fields and one int field. Each field has a plain getter
 * and setter that do no checks or conversion.
 */
package com.jalvonor.common_lib.base.result;

public class VersionBean {
    private String upgrade_info;
    private String pre_version;
    private String cur_version;
    private String app_link;
    private String publish_time;
    /**
     * update_type is the only numeric field. It defaults to 0 when never set, while the string
     * fields default to null.
     */
    private int update_type;
    /**
     * version_code is kept as a String, so numeric comparison needs parsing. Plain string
     * comparison would order "10" before "9".
     */
    private String version_code;

    public String getUpgrade_info() {
        return upgrade_info;
    }

    public void setUpgrade_info(String upgrade_info) {
        this.upgrade_info = upgrade_info;
    }

    public String getPre_version() {
        return pre_version;
    }

    public void setPre_version(String pre_version) {
        this.pre_version = pre_version;
    }

    public String getCur_version() {
        return cur_version;
    }

    public void setCur_version(String cur_version) {
        this.cur_version = cur_version;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public int getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(int update_type) {
        this.update_type = update_type;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
