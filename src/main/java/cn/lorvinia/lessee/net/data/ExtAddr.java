package cn.lorvinia.lessee.net.data;

import java.io.Serializable;

/**
 * An address as the screens pass it between each other (intent extra "addr"). Never sent as JSON itself:
 * the requests copy its parts.
 */
public class ExtAddr implements Serializable {
    /**
     * Address-book id; 0 until the server has stored the address.
     */
    private long id;
    /**
     * Contact name.
     */
    private String name;
    /**
     * Contact phone.
     */
    private String phone;
    /**
     * Province full name.
     */
    private String province;
    /**
     * City full name; limits the input-tip search.
     */
    private String city;
    /**
     * County/district full name.
     */
    private String area;
    /**
     * District id of the county (the server's districtId, sent as area code for prices).
     */
    private String areaId;
    /**
     * Detailed address (the picked input tip's name).
     */
    private String addr;
    /**
     * Latitude; 0 means no located tip was picked.
     */
    private double addrLat;
    /**
     * Longitude.
     */
    private double addrLng;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getAddrLat() {
        return addrLat;
    }

    public void setAddrLat(double addrLat) {
        this.addrLat = addrLat;
    }

    public double getAddrLng() {
        return addrLng;
    }

    public void setAddrLng(double addrLng) {
        this.addrLng = addrLng;
    }
}
