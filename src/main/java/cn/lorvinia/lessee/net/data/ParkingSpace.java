package cn.lorvinia.lessee.net.data;

import android.text.TextUtils;

import cn.lorvinia.lessee.constant.FunctionType;

import java.io.Serializable;

public class ParkingSpace implements Serializable {
    /**
     * direction : string
     * pressStatus : 310.00
     * functionAreaId : string
     * deviceNo : string
     * vehicleNo : string
     * size : string
     * sonareaNo : string
     * property : 0
     * mainBranchFlag : 0
     * inoutId : string
     * loadUnloadFlagDesc : string
     * loadUnloadFlag : 0
     * sonareaName : string
     * mainBranchFlagDesc : string
     * functionAreaCode : string
     * sonareaId : string
     * functionAreaName : string
     */
    public String direction;
    /**
     * Kept as text. getLoadUnloadProgress parses it as a decimal and truncates it.
     */
    public String pressStatus;
    public String functionAreaId;
    public String deviceNo;
    public String vehicleNo;
    public String size;
    public String sonareaNo;
    /**
     * 0-货车
     * 1-轿车
     */
    public int property;
    /**
     * 0-无
     * 1-干线
     * 2-支线
     * 3-干支线
     */
    public int mainBranchFlag;
    public String inoutId;
    public String loadUnloadFlagDesc;
    /**
     * 0-装卸货
     * 1-卸货
     * 2-装货
     */
    public int loadUnloadFlag;
    public String sonareaName;//车位名称
    public String mainBranchFlagDesc;
    public String functionAreaCode;
    public String sonareaId;
    public String functionAreaName;//功能区名称
    /**
     * 停车区特有的：
     * <p>
     * 	在场车辆
     * 	总车位数
     * 	占用车位数
     * 	空闲车位数
     */
    public int occupy;//在场车辆 单位辆
    public int maxParkingNum;//停车区的总车位数 单位个
    public int occupyCount;//停车区占用车位数 单位个
    public int spareParkingNum;//停车区空闲车位数 单位个

    public int functionType;//功能区类型编码 0-卸货区；1-装货区；2-综合区；3-大型车停车位；4-中型车停车位；5-小型车停车位；6-司机休息区；7-停车区；0 null
    public String functionTypeName;//功能区类型名称，无数据就是空

    public int occupyStatus;
    public boolean needMoveCar;//该字段在删除已撤离车辆的时候会用到，如果前一条撤离车辆记录的车位id等于当前操作车辆的车位id，说明当前操作的车辆是一个装卸货的车辆，并且前车需要移开
    public int ifNormal;   //车位是否正常 0是异常，1正常


    /**
     * Appends the metre unit: "12" gives "12米", and null or empty gives "".
     */
    public String getParkingSpaceSize() {
        return TextUtils.isEmpty(size) ? "" : size + "米";
    }

    /**
     * Vehicle kind plus line type. For example, property 0 with flag 2 gives "货车(支线车)". Any
     * property other than 0 counts as 轿车, and any flag other than 1 or 2 gets the last suffix.
     */
    public String getPropertyStr() {
        String propertyStr = property == 0 ? "货车" : "轿车";
        switch (mainBranchFlag) {
            case 1:
                propertyStr = propertyStr + "(干线车)";
                break;
            case 2:
                propertyStr = propertyStr + "(支线车)";
                break;
            default:
                propertyStr = propertyStr + "(干支线车)";
                break;
        }
        return propertyStr;
    }

    /**
     * functionType 7 replaces the vehicle kind with the 临停区 label.
     */
    public String getPropertyPure() {
        if (functionType == FunctionType.TEMP_PARKING) {
            return "临停区";
        } else {
            return property == 0 ? "货车" : "轿车";
        }
    }

    public String getLoadUnloadStr() {
        String loadUnloadFlagStr;
        if (loadUnloadFlag == 1) {
            loadUnloadFlagStr = "卸货";
        } else if (loadUnloadFlag == 2) {
            loadUnloadFlagStr = "装货";
        } else {
            loadUnloadFlagStr = "装卸货";
        }
        return loadUnloadFlagStr;
    }

    public String getMainBranchStr() {
        String mainBranchStr;
        if (mainBranchFlag == 1) {
            mainBranchStr = "干线";
        } else if (mainBranchFlag == 2) {
            mainBranchStr = "支线";
        } else {
            mainBranchStr = "干支线";
        }
        return mainBranchStr;
    }

    public int getLoadUnloadProgress() {
        int progress = 0;
        if (!TextUtils.isEmpty(pressStatus)) {
            try {
                // Decimal text is truncated: "75" and "75.5" give 75, "310.00" gives 310.
                // Unparseable text, null or empty gives 0.
                progress = Double.valueOf(pressStatus).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return progress;
    }

    // 仓库形态为 1 或 3 时方向需要转换，不修改原字段
    public String getUDLRWithStorageShape(int storagePermitType) {
        // Returns a new value and leaves direction unchanged. The remap 1→4, 2→3, 3→1, 4→2 is not
        // its own inverse, so apply it once: "1" mapped twice becomes "2". Other values pass
        // through unchanged.
        String udlr = direction;
        if (storagePermitType == 1 || storagePermitType == 3) {
            // direction must not be null here, because a switch on a null String throws
            // NullPointerException.
            switch (direction) {
                case "1":
                    udlr = "4";
                    break;
                case "2":
                    udlr = "3";
                    break;
                case "3":
                    udlr = "1";
                    break;
                case "4":
                    udlr = "2";
                    break;
            }
        }
        return udlr;
    }
}
