/*
 * Parses the time-slot response into two shapes under data. The default entry is a list of dates,
 * each with a plain list of time strings. The premium entry is a list of dates, each with an
 * object whose keys are fixed clock times. The default times list is created lazily so readers
 * never see null, whereas premium times and every slot value stay null when absent. Premium slots
 * can only be read through the 49 annotated fields of TimesBean, from 09:00 to 21:00 in 15-minute
 * steps, and Gson drops keys outside that set.
 */
package com.mitador.ricepon.mvp.home.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 *  预定时段选择
 */
public class BookSeatPeriod {

    /**
     * Kept as a String like the other booking beans; Gson leaves it null if the key is missing.
     */
    private String code;
    private String errorMsg;
    /**
     * Null when the JSON has no data key; callers reach both slot lists through it.
     */
    private DataBean data;


    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }



    /**
     * Holds the two slot lists; either one stays null when its key is absent, since only
     * DefaultBean.getTimes substitutes an empty value.
     */
    public static class DataBean {


        @SerializedName("default")
        private List<DefaultBean> defaultX;
        /**
         * Each entry pairs a date with a TimesBean rather than a list, so premium slots are looked
         * up by clock time instead of iterated.
         */
        private List<PremiumBean> premium;

        public List<DefaultBean> getDefaultX() {
            return defaultX;
        }

        public List<PremiumBean> getPremium() {
            return premium;
        }

        public void setDefaultX(List<DefaultBean> value) {
            this.defaultX = value;
        }

        public void setPremium(List<PremiumBean> value) {
            this.premium = value;
        }


        /**
         * One date with its bookable times as a plain list of strings, kept in the order the
         * server sends them.
         */
        public static class DefaultBean {

            private String date;
            private List<String> times;

            public String getDate() {
                return date;
            }

            /**
             * Creates and stores an empty list on the first call when Gson left times null, so
             * callers can iterate without a null check. The stored list itself is returned, so
             * adding to it changes this bean, and a later setTimes(null) brings back the lazy
             * creation on the next call.
             */
            public List<String> getTimes() {
               if (times ==null) times =new ArrayList<>();
                return times;
            }

            public void setDate(String value) {
                this.date = value;
            }

            public void setTimes(List<String> value) {
                this.times = value;
            }

            }


        /**
         * One date whose times arrive as a JSON object keyed by clock time; times is null if that
         * object is missing.
         */
        public static class PremiumBean {

            private String date;
            private TimesBean times;

            public String getDate() {
                return date;
            }

            /**
             * Returns null when the JSON had no times object, unlike DefaultBean.getTimes, which
             * never returns null.
             */
            public TimesBean getTimes() {
                return times;
            }

            public void setDate(String value) {
                this.date = value;
            }

            public void setTimes(TimesBean value) {
                this.times = value;
            }

            public static class TimesBean {


                /**
                 * Key 09:00, index 0, the first slot; like every slot here it reads null when the
                 * key is absent.
                 */
                @SerializedName("09:00")
                private String _$_0900238;
                /**
                 * Key 09:15, index 1, 15 minutes after 09:00.
                 */
                @SerializedName("09:15")
                private String _$_091570;
                /**
                 * Key 09:30, index 2, 30 minutes after 09:00.
                 */
                @SerializedName("09:30")
                private String _$_0930315;
                /**
                 * Key 09:45, index 3, the last quarter of the first hour.
                 */
                @SerializedName("09:45")
                private String _$_094520;
                /**
                 * Key 10:00, index 4, 60 minutes after 09:00.
                 */
                @SerializedName("10:00")
                private String _$_1000178;
                /**
                 * Key 10:15, index 5, 75 minutes after 09:00.
                 */
                @SerializedName("10:15")
                private String _$_1015124;
                /**
                 * Key 10:30, index 6, 90 minutes after 09:00.
                 */
                @SerializedName("10:30")
                private String _$_1030109;
                /**
                 * Key 10:45, index 7, 105 minutes after 09:00.
                 */
                @SerializedName("10:45")
                private String _$_1045161;
                /**
                 * Key 11:00, index 8, 120 minutes after 09:00.
                 */
                @SerializedName("11:00")
                private String _$_1100106;
                /**
                 * Key 11:15, index 9, 135 minutes after 09:00.
                 */
                @SerializedName("11:15")
                private String _$_1115166;
                /**
                 * Key 11:30, index 10, 150 minutes after 09:00.
                 */
                @SerializedName("11:30")
                private String _$_1130279;
                /**
                 * Key 11:45, index 11, 165 minutes after 09:00.
                 */
                @SerializedName("11:45")
                private String _$_114540;
                /**
                 * Key 12:00, index 12, exactly 180 minutes after 09:00.
                 */
                @SerializedName("12:00")
                private String _$_1200166;
                /**
                 * Key 12:15, index 13, 195 minutes after 09:00.
                 */
                @SerializedName("12:15")
                private String _$_1215118;
                /**
                 * Key 12:30, index 14, 210 minutes after 09:00.
                 */
                @SerializedName("12:30")
                private String _$_1230250;
                /**
                 * Key 12:45, index 15, 225 minutes after 09:00.
                 */
                @SerializedName("12:45")
                private String _$_1245180;
                /**
                 * Key 13:00, index 16, 240 minutes after 09:00.
                 */
                @SerializedName("13:00")
                private String _$_1300250;
                /**
                 * Key 13:15, index 17, 255 minutes after 09:00.
                 */
                @SerializedName("13:15")
                private String _$_1315168;
                /**
                 * Key 13:30, index 18, 270 minutes after 09:00.
                 */
                @SerializedName("13:30")
                private String _$_1330215;
                /**
                 * Key 13:45, index 19, 285 minutes after 09:00.
                 */
                @SerializedName("13:45")
                private String _$_1345254;
                /**
                 * Key 14:00, index 20, 300 minutes after 09:00.
                 */
                @SerializedName("14:00")
                private String _$_140017;
                /**
                 * Key 14:15, index 21, 315 minutes after 09:00.
                 */
                @SerializedName("14:15")
                private String _$_1415250;
                /**
                 * Key 14:30, index 22, 330 minutes after 09:00.
                 */
                @SerializedName("14:30")
                private String _$_1430260;
                /**
                 * Key 14:45, index 23, 345 minutes after 09:00.
                 */
                @SerializedName("14:45")
                private String _$_144594;
                /**
                 * Key 15:00, index 24, the middle of the 49 slots, 360 minutes after 09:00.
                 */
                @SerializedName("15:00")
                private String _$_1500125;
                /**
                 * Key 15:15, index 25, 375 minutes after 09:00.
                 */
                @SerializedName("15:15")
                private String _$_151546;
                /**
                 * Key 15:30, index 26, 390 minutes after 09:00.
                 */
                @SerializedName("15:30")
                private String _$_1530153;
                /**
                 * Key 15:45, index 27, 405 minutes after 09:00.
                 */
                @SerializedName("15:45")
                private String _$_154552;
                /**
                 * Key 16:00, index 28, 420 minutes after 09:00.
                 */
                @SerializedName("16:00")
                private String _$_160040;
                /**
                 * Key 16:15, index 29, 435 minutes after 09:00.
                 */
                @SerializedName("16:15")
                private String _$_1615132;
                /**
                 * Key 16:30, index 30, 450 minutes after 09:00.
                 */
                @SerializedName("16:30")
                private String _$_1630251;
                /**
                 * Key 16:45, index 31, 465 minutes after 09:00.
                 */
                @SerializedName("16:45")
                private String _$_1645245;
                /**
                 * Key 17:00, index 32, 480 minutes after 09:00.
                 */
                @SerializedName("17:00")
                private String _$_170051;
                /**
                 * Key 17:15, index 33, 495 minutes after 09:00.
                 */
                @SerializedName("17:15")
                private String _$_1715102;
                /**
                 * Key 17:30, index 34, 510 minutes after 09:00.
                 */
                @SerializedName("17:30")
                private String _$_173044;
                /**
                 * Key 17:45, index 35, 525 minutes after 09:00.
                 */
                @SerializedName("17:45")
                private String _$_174532;
                /**
                 * Key 18:00, index 36, 540 minutes after 09:00.
                 */
                @SerializedName("18:00")
                private String _$_1800302;
                /**
                 * Key 18:15, index 37, 555 minutes after 09:00.
                 */
                @SerializedName("18:15")
                private String _$_1815180;
                /**
                 * Key 18:30, index 38, 570 minutes after 09:00.
                 */
                @SerializedName("18:30")
                private String _$_1830255;
                /**
                 * Key 18:45, index 39, 585 minutes after 09:00.
                 */
                @SerializedName("18:45")
                private String _$_1845218;
                /**
                 * Key 19:00, index 40, 600 minutes after 09:00.
                 */
                @SerializedName("19:00")
                private String _$_190052;
                /**
                 * Key 19:15, index 41, 615 minutes after 09:00.
                 */
                @SerializedName("19:15")
                private String _$_1915149;
                /**
                 * Key 19:30, index 42, 630 minutes after 09:00.
                 */
                @SerializedName("19:30")
                private String _$_193027;
                /**
                 * Key 19:45, index 43, 645 minutes after 09:00.
                 */
                @SerializedName("19:45")
                private String _$_194552;
                /**
                 * Key 20:00, index 44, 660 minutes after 09:00.
                 */
                @SerializedName("20:00")
                private String _$_2000249;
                /**
                 * Key 20:15, index 45, 675 minutes after 09:00.
                 */
                @SerializedName("20:15")
                private String _$_2015311;
                /**
                 * Key 20:30, index 46, 690 minutes after 09:00.
                 */
                @SerializedName("20:30")
                private String _$_203054;
                /**
                 * Key 20:45, index 47, 705 minutes after 09:00.
                 */
                @SerializedName("20:45")
                private String _$_204512;
                /**
                 * Key 21:00, index 48, the last slot, 720 minutes after 09:00; a later key such as
                 * 21:15 has no field, so Gson skips it.
                 */
                @SerializedName("21:00")
                private String _$_2100231;

                /**
                 * Each getter returns its slot string as parsed, or null when the key was absent.
                 * Nothing here lists the slots, so reading all of them means calling the 49
                 * getters in turn.
                 */
                public String get_$_0900238() {
                    return _$_0900238;
                }

                public String get_$_091570() {
                    return _$_091570;
                }

                public String get_$_0930315() {
                    return _$_0930315;
                }

                public String get_$_094520() {
                    return _$_094520;
                }

                public String get_$_1000178() {
                    return _$_1000178;
                }

                public String get_$_1015124() {
                    return _$_1015124;
                }

                public String get_$_1030109() {
                    return _$_1030109;
                }

                public String get_$_1045161() {
                    return _$_1045161;
                }

                public String get_$_1100106() {
                    return _$_1100106;
                }

                public String get_$_1115166() {
                    return _$_1115166;
                }

                public String get_$_1130279() {
                    return _$_1130279;
                }

                public String get_$_114540() {
                    return _$_114540;
                }

                public String get_$_1200166() {
                    return _$_1200166;
                }

                public String get_$_1215118() {
                    return _$_1215118;
                }

                public String get_$_1230250() {
                    return _$_1230250;
                }

                public String get_$_1245180() {
                    return _$_1245180;
                }

                public String get_$_1300250() {
                    return _$_1300250;
                }

                public String get_$_1315168() {
                    return _$_1315168;
                }

                public String get_$_1330215() {
                    return _$_1330215;
                }

                public String get_$_1345254() {
                    return _$_1345254;
                }

                public String get_$_140017() {
                    return _$_140017;
                }

                public String get_$_1415250() {
                    return _$_1415250;
                }

                public String get_$_1430260() {
                    return _$_1430260;
                }

                public String get_$_144594() {
                    return _$_144594;
                }

                public String get_$_1500125() {
                    return _$_1500125;
                }

                public String get_$_151546() {
                    return _$_151546;
                }

                public String get_$_1530153() {
                    return _$_1530153;
                }

                public String get_$_154552() {
                    return _$_154552;
                }

                public String get_$_160040() {
                    return _$_160040;
                }

                public String get_$_1615132() {
                    return _$_1615132;
                }

                public String get_$_1630251() {
                    return _$_1630251;
                }

                public String get_$_1645245() {
                    return _$_1645245;
                }

                public String get_$_170051() {
                    return _$_170051;
                }

                public String get_$_1715102() {
                    return _$_1715102;
                }

                public String get_$_173044() {
                    return _$_173044;
                }

                public String get_$_174532() {
                    return _$_174532;
                }

                public String get_$_1800302() {
                    return _$_1800302;
                }

                public String get_$_1815180() {
                    return _$_1815180;
                }

                public String get_$_1830255() {
                    return _$_1830255;
                }

                public String get_$_1845218() {
                    return _$_1845218;
                }

                public String get_$_190052() {
                    return _$_190052;
                }

                public String get_$_1915149() {
                    return _$_1915149;
                }

                public String get_$_193027() {
                    return _$_193027;
                }

                public String get_$_194552() {
                    return _$_194552;
                }

                public String get_$_2000249() {
                    return _$_2000249;
                }

                public String get_$_2015311() {
                    return _$_2015311;
                }

                public String get_$_203054() {
                    return _$_203054;
                }

                public String get_$_204512() {
                    return _$_204512;
                }

                /**
                 * Last getter; the getters follow the same 09:00 to 21:00 order as the fields.
                 */
                public String get_$_2100231() {
                    return _$_2100231;
                }

                /**
                 * Setters store the given string without checks. They matter only when code builds
                 * a TimesBean by hand, since Gson writes the fields directly.
                 */
                public void set_$_0900238(String value) {
                    this._$_0900238 = value;
                }

                public void set_$_091570(String value) {
                    this._$_091570 = value;
                }

                public void set_$_0930315(String value) {
                    this._$_0930315 = value;
                }

                public void set_$_094520(String value) {
                    this._$_094520 = value;
                }

                public void set_$_1000178(String value) {
                    this._$_1000178 = value;
                }

                public void set_$_1015124(String value) {
                    this._$_1015124 = value;
                }

                public void set_$_1030109(String value) {
                    this._$_1030109 = value;
                }

                public void set_$_1045161(String value) {
                    this._$_1045161 = value;
                }

                public void set_$_1100106(String value) {
                    this._$_1100106 = value;
                }

                public void set_$_1115166(String value) {
                    this._$_1115166 = value;
                }

                public void set_$_1130279(String value) {
                    this._$_1130279 = value;
                }

                public void set_$_114540(String value) {
                    this._$_114540 = value;
                }

                public void set_$_1200166(String value) {
                    this._$_1200166 = value;
                }

                public void set_$_1215118(String value) {
                    this._$_1215118 = value;
                }

                public void set_$_1230250(String value) {
                    this._$_1230250 = value;
                }

                public void set_$_1245180(String value) {
                    this._$_1245180 = value;
                }

                public void set_$_1300250(String value) {
                    this._$_1300250 = value;
                }

                public void set_$_1315168(String value) {
                    this._$_1315168 = value;
                }

                public void set_$_1330215(String value) {
                    this._$_1330215 = value;
                }

                public void set_$_1345254(String value) {
                    this._$_1345254 = value;
                }

                public void set_$_140017(String value) {
                    this._$_140017 = value;
                }

                public void set_$_1415250(String value) {
                    this._$_1415250 = value;
                }

                public void set_$_1430260(String value) {
                    this._$_1430260 = value;
                }

                public void set_$_144594(String value) {
                    this._$_144594 = value;
                }

                public void set_$_1500125(String value) {
                    this._$_1500125 = value;
                }

                public void set_$_151546(String value) {
                    this._$_151546 = value;
                }

                public void set_$_1530153(String value) {
                    this._$_1530153 = value;
                }

                public void set_$_154552(String value) {
                    this._$_154552 = value;
                }

                public void set_$_160040(String value) {
                    this._$_160040 = value;
                }

                public void set_$_1615132(String value) {
                    this._$_1615132 = value;
                }

                public void set_$_1630251(String value) {
                    this._$_1630251 = value;
                }

                public void set_$_1645245(String value) {
                    this._$_1645245 = value;
                }

                public void set_$_170051(String value) {
                    this._$_170051 = value;
                }

                public void set_$_1715102(String value) {
                    this._$_1715102 = value;
                }

                public void set_$_173044(String value) {
                    this._$_173044 = value;
                }

                public void set_$_174532(String value) {
                    this._$_174532 = value;
                }

                public void set_$_1800302(String value) {
                    this._$_1800302 = value;
                }

                public void set_$_1815180(String value) {
                    this._$_1815180 = value;
                }

                public void set_$_1830255(String value) {
                    this._$_1830255 = value;
                }

                public void set_$_1845218(String value) {
                    this._$_1845218 = value;
                }

                public void set_$_190052(String value) {
                    this._$_190052 = value;
                }

                public void set_$_1915149(String value) {
                    this._$_1915149 = value;
                }

                public void set_$_193027(String value) {
                    this._$_193027 = value;
                }

                public void set_$_194552(String value) {
                    this._$_194552 = value;
                }

                public void set_$_2000249(String value) {
                    this._$_2000249 = value;
                }

                public void set_$_2015311(String value) {
                    this._$_2015311 = value;
                }

                public void set_$_203054(String value) {
                    this._$_203054 = value;
                }

                public void set_$_204512(String value) {
                    this._$_204512 = value;
                }

                /**
                 * Last setter, for the 21:00 key; supporting another key means adding a field with
                 * its annotation alongside a matching getter and setter.
                 */
                public void set_$_2100231(String value) {
                    this._$_2100231 = value;
                }
            }
        }

    }
}
