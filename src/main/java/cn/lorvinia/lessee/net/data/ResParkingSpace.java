package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A space of a parking area on the queue's space board. occupy 1 = occupied, anything else free.
 */
public class ResParkingSpace {
    @SerializedName("sonareaNo")
    private String sonareaNo;
    /**
     * 0 truck, 1 car.
     */
    @SerializedName("property")
    private int property;
    @SerializedName("sysWholeName")
    private String sysWholeName;
    @SerializedName("occupy")
    private int occupy;
    /**
     * Local selection state of the board, not sent by the server.
     */
    private transient boolean checked;

    public String getSonareaNo() {
        return sonareaNo;
    }

    public void setSonareaNo(String sonareaNo) {
        this.sonareaNo = sonareaNo;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public String getSysWholeName() {
        return sysWholeName;
    }

    public void setSysWholeName(String sysWholeName) {
        this.sysWholeName = sysWholeName;
    }

    public int getOccupy() {
        return occupy;
    }

    public void setOccupy(int occupy) {
        this.occupy = occupy;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
