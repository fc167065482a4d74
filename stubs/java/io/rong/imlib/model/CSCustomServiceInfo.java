// Stand-in for RongCloud IM SDK (not served by any registry here): visitor details handed to a customer-service chat.
package io.rong.imlib.model;

public class CSCustomServiceInfo {
    public final String province;
    public final String city;

    private CSCustomServiceInfo(Builder b) {
        province = b.province;
        city = b.city;
    }

    public static class Builder {
        private String province;
        private String city;

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo(this);
        }
    }
}
