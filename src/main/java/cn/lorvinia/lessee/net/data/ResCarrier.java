package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * Holder of the carrier row type; the carrier list call answers a plain list of Carrier.
 */
public class ResCarrier {

    public static class Carrier {
        @SerializedName("id")
        private String id;
        @SerializedName("carrierName")
        private String carrierName;

        public Carrier() {
        }

        public Carrier(String id, String carrierName) {
            this.id = id;
            this.carrierName = carrierName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCarrierName() {
            return carrierName;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }
    }
}
