package cn.lorvinia.lessee.net.data;

import java.io.Serializable;

/**
 * A temporary parking zone with its capacity (most cars it may hold).
 */
public class TempParkingArea implements Serializable {
    public String id;
    public String name;
    public int maxParkingNum;
}
