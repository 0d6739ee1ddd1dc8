/*
 * Holds what is known about one installable package: its version code, download url, byte size,
 * package name, local path, and the validable and doUninstall flags. Values come in through the
 * constructors or setters and are read back through the getters, and only getSize changes a value
 * on the way out.
 */
package com.valreto.nasim.platform.model;

/**
 * path has no setter, so it keeps whatever the constructor gave it.
 */
public class APKMedia extends BaseModel {

    private int versionCode;
    private String url;
    private long size;
    private String packageName;
    private String path;
    private boolean validable;
    private boolean doUninstall;

    public APKMedia() {
    }

    public APKMedia(int id, int versionCode, String url, String path, boolean doUninstall) {
        this.versionCode = versionCode;
        this.url = url;
        this.path = path;
        this.doUninstall = doUninstall;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // Falls back to a default size when none is known
    public long getSize() {
        // A stored 0, which is also what an object reads as before setSize is ever called, comes
        // back as 10000000. Any other value, negative ones included, is returned unchanged, so a
        // caller can't tell a real size of 10000000 from an unset one.
        return size == 0 ? 10000000 : size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public boolean isValidable() {
        return validable;
    }

    public void setValidable(boolean validable) {
        this.validable = validable;
    }

    public boolean isDoUninstall() {
        return doUninstall;
    }

    public void setDoUninstall(boolean doUninstall) {
        this.doUninstall = doUninstall;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
