/*
 * Body of the version check; all four fields are strings, so even the numeric versionCode goes out
 * as text, for example a code of 42 is sent as "42".
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * Version check: version is the app's versionCode as a string, device "1" (Android), channel
 * "standar", name the app name.
 */
public class ReqCheckVersion {
    @SerializedName("version")
    private String version;
    /**
     * device and channel are free text here; nothing limits them to "1" or "standar", so the
     * values are up to the caller.
     */
    @SerializedName("device")
    private String device;
    @SerializedName("channel")
    private String channel;
    @SerializedName("name")
    private String name;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
