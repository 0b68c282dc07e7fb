/*
 * Builds the login request: credentials set through accessors, plus device details and the app
 * name and version filled once in the constructor. The constructor reads LApp.getInstance(), so
 * the application object must exist before a ReqLogin is created.
 */
package cn.lorvinia.lessee.net.data;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.util.DeviceUtil;

import com.google.gson.annotations.SerializedName;
import com.ta.utdid2.device.UTDevice;

public class ReqLogin {
    /**
     * The Java field is username, but the annotation makes the JSON key userName.
     */
    @SerializedName("userName")
    private String username;
    @SerializedName("password")
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public EquipmentInfo equipmentInfo;
    public String appName;
    public String appVersion;

    public ReqLogin() {
        equipmentInfo = new EquipmentInfo();
        // terminal is the fixed string android; the other values come from DeviceUtil, and
        // serialNo comes from UTDevice.getUtdid.
        equipmentInfo.terminal = "android";
        equipmentInfo.model = DeviceUtil.getSystemModel();
        equipmentInfo.manufacturer = DeviceUtil.getDeviceBrand();
        equipmentInfo.resolution = DeviceUtil.getResolution();
        equipmentInfo.serialNo = UTDevice.getUtdid(LApp.getInstance());
        equipmentInfo.osVersion = DeviceUtil.getSystemVersion();
        equipmentInfo.kernelVersion = DeviceUtil.getLinuxCoreVersion();
        equipmentInfo.romVersion = DeviceUtil.getRom();
        equipmentInfo.firmwareVersion = DeviceUtil.getFirmwareVersion();
        appName = LApp.getInstance().getString(R.string.app_name_dash);
        // appName comes from a string resource, while appVersion is a literal that has to be
        // changed here by hand.
        appVersion = "v1.9.9";
    }

    public static class EquipmentInfo {
        public String terminal;
        public String model;
        public String manufacturer;
        public String resolution;
        public String serialNo;
        public String osVersion;
        public String kernelVersion;
        public String romVersion;
        public String firmwareVersion;
    }
}
