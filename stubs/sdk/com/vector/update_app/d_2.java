// Stand-in for update-app's UpdateAppBean (obfuscated name kept): what the new version is.
package com.vector.update_app;

public class d_2 {
    private String apkFileUrl, update, newVersion, updateLog;
    private boolean constraint, onlyWifi;

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    /** A forced update: the dialog cannot be dismissed. */
    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }

    /** "Yes" when there is a new version. */
    public void setUpdate(String update) {
        this.update = update;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    boolean isConstraint() {
        return constraint;
    }

    boolean isOnlyWifi() {
        return onlyWifi;
    }

    boolean hasUpdate() {
        return "Yes".equalsIgnoreCase(update);
    }

    String getNewVersion() {
        return newVersion;
    }

    String getUpdateLog() {
        return updateLog;
    }
}
