/*
 * Holds the version data that VersionChecker parses from the result object of the version-check
 * response, with every field kept as a string.
 */
package com.zalvavan.juhaojiancai.utils.version;

public class VersionModel {

    /**
     * Compared with "1" to decide whether the update is forced.
     */
    private String is_must_update;
    /**
     * Used as the APK download URL for the update dialog.
     */
    private String itunes_url;
    private String update_content;
    private String update_time;
    private String version_name;
    /**
     * Numeric build number held as text; VersionChecker parses it with a fallback of 0 and
     * compares it with the installed version code.
     */
    private String version_num;

    public String getIs_must_update() {
        return is_must_update;
    }

    public String getItunes_url() {
        return itunes_url;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_num() {
        return version_num;
    }

    public void setIs_must_update(String is_must_update) {
        this.is_must_update = is_must_update;
    }

    public void setItunes_url(String itunes_url) {
        this.itunes_url = itunes_url;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setVersion_num(String version_num) {
        this.version_num = version_num;
    }
}
