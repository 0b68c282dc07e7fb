package cn.lorvinia.lessee.net.data;

import java.util.List;

/**
 * One page of waiting (or searched) vehicles; totalPage = pages in all for the page size sent.
 */
public class ResWaitVehicleList {
    public int totalPage;
    public List<VehicleInfo> list;
}
