package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The customer's exit-registration settings: driver name required, carrier shown and required.
 */
public class ResOutAuthorizeConfig {
    @SerializedName("showDriverName")
    private boolean showDriverName;
    @SerializedName("showCarrier")
    private boolean showCarrier;

    public boolean isShowDriverName() {
        return showDriverName;
    }

    public void setShowDriverName(boolean showDriverName) {
        this.showDriverName = showDriverName;
    }

    public boolean isShowCarrier() {
        return showCarrier;
    }

    public void setShowCarrier(boolean showCarrier) {
        this.showCarrier = showCarrier;
    }
}
