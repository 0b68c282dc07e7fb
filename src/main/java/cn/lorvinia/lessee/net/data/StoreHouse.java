package cn.lorvinia.lessee.net.data;

/**
 * A storehouse or zone (functional area) of the park; functionType 7 is a temporary parking zone.
 */
public class StoreHouse {
    public String name;
    public String code;
    public String functionAreaId;
    public int functionType;

    public StoreHouse() {
    }

    public StoreHouse(String name) {
        this.name = name;
    }
}
