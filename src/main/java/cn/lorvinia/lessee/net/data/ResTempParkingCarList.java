package cn.lorvinia.lessee.net.data;

import java.util.List;

public class ResTempParkingCarList {
    public List<TempParkingCar> list;
}
