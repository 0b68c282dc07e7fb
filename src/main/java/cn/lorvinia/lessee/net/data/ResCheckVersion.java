package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The latest published version. version is compared with the app's versionCode; forceUpgrade 1
 * means the app may not be used without updating; url is the APK to download.
 */
public class ResCheckVersion {
    @SerializedName("version")
    private int version;
    @SerializedName("forceUpgrade")
    private int forceUpgrade;
    @SerializedName("url")
    private String url;
    @SerializedName("name")
    private String name;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(int forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
