/*
 * Holds a list of the nested EpidemicAreaInfo entries under data, filled by deserialization.
 */
package com.renlator.app.model.bean.other.home.epidemicarea;

import java.io.Serializable;
import java.util.List;

public class EpidemicAreaGroupInfo implements Serializable {
    private List<EpidemicAreaInfo> data;

    public List<EpidemicAreaInfo> getData() {
        return data;
    }

    /**
     * Each entry has an id, a picture, a name, a subtitle, a double price, commission as text, a
     * comment count and an int star; all fields have only getters.
     */
    public static class EpidemicAreaInfo implements Serializable {
        private int id;
        private String pic;
        private String name;
        private String subTitle;
        private double price;
        /**
         * Unlike price, commission is a String, so it must be parsed before any arithmetic.
         */
        private String commission;
        private int commentCount;
        private int star;

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public double getPrice() {
            return price;
        }

        public String getCommission() {
            return commission;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getStar() {
            return star;
        }
    }
}
