package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user as returned by the login call. password, accessCardIdMap and authResources are
 * filled on the client (login form, accessCardList, authority call); the server does not send them.
 */
public class ResUser {
    @SerializedName("id")
    private String id;
    @SerializedName("userName")
    private String userName;
    @SerializedName("token")
    private String token;
    @SerializedName("orgCode")
    private String orgCode;
    @SerializedName("orgName")
    private String orgName;
    @SerializedName("parkCode")
    private String parkCode;
    @SerializedName("parkName")
    private String parkName;
    /**
     * Sent as a number (1 open, 0 closed); Gson reads it into this string as "1" or "0".
     */
    @SerializedName("openParkCall")
    private String openParkCall;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;
    /**
     * Bit set (Constants.USER_TYPE_*): 0x40 park property company, 0x80 park tenant. The app accepts a type with either bit set.
     */
    @SerializedName("businessType")
    private int businessType;
    @SerializedName("password")
    private String password;

    /**
     * Lane cards of the user: each map holds "name" (main_arrive, main_leave, branch_arrive,
     * branch_leave) and "id" (the pass id).
     */
    public List<Map<String, String>> accessCardList;
    /**
     * Lane name -> pass id, built from accessCardList at login and kept in preferences.
     */
    public HashMap<String, String> accessCardIdMap;
    /**
     * Granted resources from the authority call; null means none.
     */
    public List<ResAuthorityInfo.AuthResource> authResources;

    /**
     * The pass id of a lane (see AccessCardId), or null when the user has no card for it.
     */
    public String getAccessCardId(String name) {
        Map<String, String> map = cardIdMap();
        return map.get(name);
    }

    /**
     * The pass ids of all lanes of the user, in lane order.
     */
    public List<String> getAllAccessCardId() {
        List<String> ids = new ArrayList<>();
        for (String id : cardIdMap().values()) {
            if (id != null && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    public boolean hasAccessCardId() {
        return !getAllAccessCardId().isEmpty();
    }

    /**
     * The lane text of a pass id (e.g. "干线到达"), or null when the id is none of the user's lane
     * cards.
     */
    public String getAccessCardDescName(String passavantId) {
        if (passavantId == null) {
            return null;
        }
        for (Map.Entry<String, String> e : cardIdMap().entrySet()) {
            if (passavantId.equals(e.getValue())) {
                return laneDesc(e.getKey());
            }
        }
        return null;
    }

    private static String laneDesc(String name) {
        if ("main_arrive".equals(name)) {
            return "干线到达";
        } else if ("main_leave".equals(name)) {
            return "干线发车";
        } else if ("branch_arrive".equals(name)) {
            return "支线到达";
        } else if ("branch_leave".equals(name)) {
            return "支线发车";
        }
        return name;
    }

    /**
     * accessCardIdMap when set, else the same map built from accessCardList.
     */
    private Map<String, String> cardIdMap() {
        if (accessCardIdMap != null && !accessCardIdMap.isEmpty()) {
            return accessCardIdMap;
        }
        Map<String, String> map = new java.util.LinkedHashMap<>();
        if (accessCardList != null) {
            for (Map<String, String> item : accessCardList) {
                if (item != null && item.get("name") != null && item.get("id") != null) {
                    map.put(item.get("name"), item.get("id"));
                }
            }
        }
        return map;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getOpenParkCall() {
        return openParkCall;
    }

    public void setOpenParkCall(String openParkCall) {
        this.openParkCall = openParkCall;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
