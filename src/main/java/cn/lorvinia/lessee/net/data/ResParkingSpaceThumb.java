package cn.lorvinia.lessee.net.data;

import java.util.List;

/**
 * Thumbnail map data: each storehouse with the spaces around it; storageShape (1-3) tells how
 * the storages are drawn.
 */
public class ResParkingSpaceThumb {
    public int storageShape;
    public List<Storage> storage;

    public static class Storage {
        public StoreHouse storeHouse;
        public List<ParkingSpace> parkingSpaceList;
    }
}
