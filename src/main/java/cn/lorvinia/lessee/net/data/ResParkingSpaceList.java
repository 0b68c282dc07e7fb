package cn.lorvinia.lessee.net.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The tenant's parking spaces bucketed by state (free / allocated / occupied / abnormal), plus the
 * temporary parking zones (functionType 7) with their occupyStatus.
 */
public class ResParkingSpaceList {
    public ArrayList<ParkingSpace> freeSonAreaList;
    public ArrayList<ParkingSpace> allocatedSonAreaList;
    public ArrayList<ParkingSpace> occupySonAreaList;
    public ArrayList<ParkingSpace> exceptionSonAreaList;
    public List<ParkingSpace> tempParkingAreaList;
}
