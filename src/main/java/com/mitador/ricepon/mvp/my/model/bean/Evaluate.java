/*
 * Holds the evaluation reply as Gson reads it: code, errorMsg, the order with its restaurant name
 * and dish list, and the labels grouped by star count. There are only getters, so every value
 * comes from the parser, and any part missing from the reply stays null.
 */
package com.mitador.ricepon.mvp.my.model.bean;

import com.google.gson.annotations.SerializedName;
import com.joe.ricepon.entity.ScanOrderFoodInfo;

import java.util.List;

/**
 * An order to evaluate (restaurant and dishes) and the comment labels for one to five stars.
 */
public class Evaluate {
    private String code;
    private String errorMsg;
    private OrderBean order;
    private LabelsBean labels;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public OrderBean getOrder() {
        return order;
    }

    public LabelsBean getLabels() {
        return labels;
    }

    public static class OrderBean {
        private String restaurantName;
        private List<ScanOrderFoodInfo> foodList;

        public String getRestaurantName() {
            return restaurantName;
        }

        public List<ScanOrderFoodInfo> getFoodList() {
            return foodList;
        }
    }

    /** The labels by star count, under the keys "1" to "5". */
    public static class LabelsBean {
        /**
         * A Java field cannot be named "1", so the annotation maps the JSON key "1" onto _$1; a
         * reply holding only the key "3" fills get_$3() and leaves the other four lists null.
         */
        @SerializedName("1")
        private List<_$1Bean> _$1;
        @SerializedName("2")
        private List<_$2Bean> _$2;
        @SerializedName("3")
        private List<_$3Bean> _$3;
        @SerializedName("4")
        private List<_$4Bean> _$4;
        @SerializedName("5")
        private List<_$5Bean> _$5;

        public List<_$1Bean> get_$1() {
            return _$1;
        }

        public List<_$2Bean> get_$2() {
            return _$2;
        }

        public List<_$3Bean> get_$3() {
            return _$3;
        }

        public List<_$4Bean> get_$4() {
            return _$4;
        }

        public List<_$5Bean> get_$5() {
            return _$5;
        }

        /**
         * The five _$nBean types add nothing to Label, so every list holds the same id and name,
         * and code can read any of them as a List<? extends Label>.
         */
        public static class Label {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class _$1Bean extends Label {
        }

        public static class _$2Bean extends Label {
        }

        public static class _$3Bean extends Label {
        }

        public static class _$4Bean extends Label {
        }

        public static class _$5Bean extends Label {
        }
    }
}
