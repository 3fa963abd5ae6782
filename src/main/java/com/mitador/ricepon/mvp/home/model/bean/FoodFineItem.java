/*
 * Models a response envelope (code, error message, data) whose payload is a tree of item options:
 * DataBean holds a list of Top1Bean, each Top1Bean a list of Top2Bean, each Top2Bean a list of
 * Top3Bean, and each Top3Bean a list of Top4Bean. Almost every member is a plain accessor, so no
 * value is computed across levels. The rules that exist sit in two places. The copy constructors
 * decide what a copy shares with its source. The setSum methods store a zero count as 1 and, in
 * Top2Bean and Top4Bean, keep the first count in initSum. Constructors assign sum directly and
 * skip those rules.
 */
package com.mitador.ricepon.mvp.home.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike every nested bean, the envelope does not implement Serializable, so Java object
 * serialization accepts a DataBean subtree but not this wrapper object itself.
 */
public class FoodFineItem {

    /**
     * The status is held as text, so testing it against an expected value needs String.equals
     * rather than a numeric comparison; it stays null until setCode runs.
     */
    private String code;
    /**
     * The payload stays null until setData is called, and getData returns it without any check, so
     * a caller must handle a null payload before walking the option tree.
     */
    private DataBean data;
    /**
     * Held independently of code and data; nothing here clears it when a payload is set, so all
     * three fields can be non-null at once.
     */
    private String errorMsg;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through the result change
     * this envelope's payload.
     */
    public DataBean getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Replaces the whole payload reference; the previous DataBean is not touched, and passing null
     * makes getData return null afterwards.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Being a static nested class, a DataBean carries no reference to a FoodFineItem and can be
     * built, copied or serialized on its own. Its top list holds the first level of options. No
     * method here adds option prices into price, lunchboxPrice or totallExtraPrice; those totals
     * are stored values only.
     */
    public static class DataBean implements Serializable {

        /**
         * The int flags of this bean (auto_merge, auto_next, blue_edit, cart_edit, invisible,
         * multiple_select, show_type) default to 0 and are stored as given; no setter checks a
         * range or gives a value meaning.
         */
        private int auto_merge;
        private int auto_next;
        /**
         * The only boolean among the flags; following the JavaBeans convention its getter is
         * isAutomod rather than getAutomod.
         */
        private boolean automod;
        private int blue_edit;
        private int cart_edit;
        private String defmodifier;
        private int f_m_id;
        private int foodType;
        private String food_name;
        /**
         * id defaults to 0; equals and hashCode are not overridden, so two beans with the same id
         * are still different objects to List.contains, List.remove or a HashSet.
         */
        private int id;
        private int invisible;
        /**
         * Prices are binary doubles, so sums drift: adding 0.1 and 0.2 gives 0.30000000000000004,
         * which matters when comparing or showing totals built from these fields.
         */
        private double lunchboxPrice;
        private String markId;
        private int multiple_select;
        private double price;
        private int show_type;
        /**
         * The field is named top while its accessors are getTop1 and setTop1, so property access
         * through the accessors sees the name top1 and field-based access sees top.
         */
        private List<Top1Bean> top;

        /**
         * Set only by setTotallExtraPrice or copied by the copy constructor; no method here
         * derives it from the options' prices or diffAmt values.
         */
        private double totallExtraPrice; // 额外添加的金额

        /**
         * This no-argument constructor has to be declared: because the class also declares a copy
         * constructor, Java supplies no default one, and new DataBean() would not compile without
         * it. Every field starts at 0, false or null, including top.
         */
        public DataBean() {
        }

        public int getAuto_merge() {
            return auto_merge;
        }

        public int getAuto_next() {
            return auto_next;
        }

        public int getBlue_edit() {
            return blue_edit;
        }

        public int getCart_edit() {
            return cart_edit;
        }

        public String getDefmodifier() {
            return defmodifier;
        }

        public int getF_m_id() {
            return f_m_id;
        }

        /**
         * foodType is a plain int read back as stored; nothing in this class branches on it, so
         * any meaning it has lives in the callers.
         */
        public int getFoodType() {
            return foodType;
        }

        public String getFood_name() {
            return food_name;
        }

        public int getId() {
            return id;
        }

        public int getInvisible() {
            return invisible;
        }

        public double getLunchboxPrice() {
            return lunchboxPrice;
        }

        /**
         * markId is a String reference and may be null; the copy constructor shares it, which is
         * harmless for copies since Strings are immutable.
         */
        public String getMarkId() {
            return markId;
        }

        public int getMultiple_select() {
            return multiple_select;
        }

        /**
         * Returns the stored base price only; it does not include lunchboxPrice or
         * totallExtraPrice, which are kept in separate fields.
         */
        public double getPrice() {
            return price;
        }

        public int getShow_type() {
            return show_type;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or clearing the result changes
         * this bean. A bean from new DataBean() returns null here, while one from the copy
         * constructor returns an empty list.
         */
        public List<Top1Bean>  getTop1() {
            return top;
        }

        /**
         * Returns whatever was last stored; with new DataBean() that is 0.0, and a copy returns
         * the source's amount.
         */
        public double getTotallExtraPrice() {
            return totallExtraPrice;
        }

        public boolean isAutomod() {
            return automod;
        }

        public void setAuto_merge(int auto_merge) {
            this.auto_merge = auto_merge;
        }

        public void setAuto_next(int auto_next) {
            this.auto_next = auto_next;
        }

        public void setAutomod(boolean automod) {
            this.automod = automod;
        }

        public void setBlue_edit(int blue_edit) {
            this.blue_edit = blue_edit;
        }

        public void setCart_edit(int cart_edit) {
            this.cart_edit = cart_edit;
        }

        public void setDefmodifier(String defmodifier) {
            this.defmodifier = defmodifier;
        }

        public void setF_m_id(int f_m_id) {
            this.f_m_id = f_m_id;
        }

        public void setFoodType(int foodType) {
            this.foodType = foodType;
        }

        public void setFood_name(String food_name) {
            this.food_name = food_name;
        }

        /**
         * Accepts any int, including 0 and negatives; no uniqueness across beans is checked here.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setInvisible(int invisible) {
            this.invisible = invisible;
        }

        public void setLunchboxPrice(double lunchboxPrice) {
            this.lunchboxPrice = lunchboxPrice;
        }

        public void setMarkId(String markId) {
            this.markId = markId;
        }

        public void setMultiple_select(int multiple_select) {
            this.multiple_select = multiple_select;
        }

        /**
         * Stores the value as given; zero and negative prices are accepted without a check.
         */
        public void setPrice(double price) {
            this.price = price;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through this bean; passing null makes getTop1 return null.
         */
        public void setTop1( List<Top1Bean> top) {
            this.top = top;
        }

        public void setTotallExtraPrice(double totallExtraPrice) {
            this.totallExtraPrice = totallExtraPrice;
        }


        /**
         * Copies the scalar fields; the option list starts out empty.
         */
        public DataBean(DataBean dataBean) {
            // dataBean must be non-null, since reading its fields would throw a
            // NullPointerException. Each field is assigned as is, including the String references
            // food_name, defmodifier and markId; Strings are immutable, so copy and source cannot
            // affect each other through them.
            this.food_name = dataBean.food_name;
            this.invisible = dataBean.invisible;
            this.foodType = dataBean.foodType;
            this.cart_edit = dataBean.cart_edit;
            this.blue_edit = dataBean.blue_edit;
            this.f_m_id = dataBean.f_m_id;
            this.auto_merge = dataBean.auto_merge;
            this.lunchboxPrice = dataBean.lunchboxPrice;
            this.id = dataBean.id;
            this.automod = dataBean.automod;
            this.price = dataBean.price;
            this.auto_next = dataBean.auto_next;
            this.multiple_select = dataBean.multiple_select;
            this.show_type = dataBean.show_type;
            this.defmodifier = dataBean.defmodifier;
            // A fresh ArrayList instead of dataBean.top means a copy of a bean holding five
            // options starts with none. Adding options to the copy leaves the source's list
            // untouched, and the reverse holds too.
            this.top = new ArrayList<>();
            // The extra amount travels with the copy even though its options do not, so a copy
            // that gains no options still reports the source's totallExtraPrice until
            // setTotallExtraPrice is called.
            this.totallExtraPrice = dataBean.totallExtraPrice;
            this.markId = dataBean.markId;
        }

        /**
         * First option level beneath a DataBean; static, so it holds no reference to any DataBean.
         * No no-argument constructor is declared, so code creating one must use the all-fields
         * constructor or the copy constructor. position and preferentialPrice are set by neither
         * and start at 0 and 0.0.
         */
        public static class Top1Bean implements Serializable {
            /**
             * Starts false through its initializer, and both constructors set it false again; only
             * setDefaultSelected can make it true, because no constructor takes it as an argument.
             */
            private boolean isDefaultSelected = false;

            public boolean isDefaultSelected() {
                return isDefaultSelected;
            }

            public void setDefaultSelected(boolean defaultSelected) {
                isDefaultSelected = defaultSelected;
            }

            private int invisible;
            /**
             * custom_msg (an int) and showCustomMsg (a boolean) are separate fields; nothing here
             * keeps them in step, so setting one leaves the other as it was.
             */
            private int custom_msg;
            private int foodType;
            /**
             * maxqty and minqty are stored as given. setSum does not clamp sum into that range, so
             * a count of 7 with maxqty 3 is kept as 7.
             */
            private int maxqty;
            private int cart_edit;
            /**
             * parentid is set independently of the id of whatever bean holds this one in its list;
             * nothing here checks that the two agree.
             */
            private int parentid;
            private int blue_edit;
            private int f_m_id;
            private int auto_merge;
            private double lunchboxPrice;
            private int id;
            private int minqty;
            private boolean automod;
            private double price;
            private String pos_fid;
            private String name;
            /**
             * diffAmt exists at this level and in Top3Bean and Top4Bean, but Top2Bean has no such
             * field, so code walking all levels cannot read it uniformly.
             */
            private double diffAmt;
            private int auto_next;
            private int multiple_select;
            private int show_type;
            private String defmodifier;
            /**
             * Holds Top2Bean children. getTop and getTop2 both return this one field, and setTop
             * and setTop2 both write it, so either pair can be used interchangeably.
             */
            private List<Top2Bean> top;
            /**
             * sorting is only stored; no method here orders top by it, so the list keeps the order
             * in which entries were added.
             */
            private int sorting;
            /**
             * Defaults to 0 and stays 0 unless a constructor or setSum sets it. Only setSum
             * replaces zero with 1, so a stored 0 can still appear.
             */
            private int sum;

            /**
             * May return 0 for a bean constructed with sum 0, even though setSum never stores 0,
             * so callers must not assume a minimum of 1.
             */
            public int getSum() {
                return sum;
            }

            private String markId;
            private double totallExtraPrice;

            /**
             * Reads isQualified, which is declared further down; instance fields can be used in
             * methods regardless of where they are declared.
             */
            public boolean isQualified() {
                return isQualified;
            }

            public void setQualified(boolean qualified) {
                isQualified = qualified;
            }

            private boolean showCustomMsg;
            private boolean isQualified;
            /**
             * Kept apart from price and diffAmt; nothing here relates the three, so setting one
             * does not change the others.
             */
            private double preferentialPrice;
            /**
             * Neither constructor sets it, so a freshly built or copied Top1Bean reports 0 until
             * setPosition is called.
             */
            private int position;

            /**
             * Twenty-eight positional parameters, many of them int, so swapping two such arguments
             * (maxqty and minqty, say) still compiles and stores them crosswise. sum is stored
             * raw, so passing 0 keeps 0 rather than the 1 that setSum would store, and the top
             * list reference is kept rather than copied.
             */
            public Top1Bean(int invisible, int custom_msg, int foodType, int maxqty, int cart_edit, int parentid, int blue_edit, int f_m_id, int auto_merge, double lunchboxPrice, int id, int minqty, boolean automod, double price, String pos_fid, String name, double diffAmt, int auto_next, int multiple_select, int show_type, String defmodifier, List<Top2Bean> top, int sorting, int sum, String markId, double totallExtraPrice, boolean showCustomMsg, boolean isQualified) {
                this.isDefaultSelected = false;
                this.invisible = invisible;
                this.custom_msg = custom_msg;
                this.foodType = foodType;
                this.maxqty = maxqty;
                this.cart_edit = cart_edit;
                this.parentid = parentid;
                this.blue_edit = blue_edit;
                this.f_m_id = f_m_id;
                this.auto_merge = auto_merge;
                this.lunchboxPrice = lunchboxPrice;
                this.id = id;
                this.minqty = minqty;
                this.automod = automod;
                this.price = price;
                this.pos_fid = pos_fid;
                this.name = name;
                this.diffAmt = diffAmt;
                this.auto_next = auto_next;
                this.multiple_select = multiple_select;
                this.show_type = show_type;
                this.defmodifier = defmodifier;
                // The caller's list object becomes this bean's child list, so items the caller
                // adds to it afterwards also appear here.
                this.top = top;
                this.sorting = sorting;
                this.sum = sum;
                this.markId = markId;
                this.totallExtraPrice = totallExtraPrice;
                this.showCustomMsg = showCustomMsg;
                this.isQualified = isQualified;
            }


            /**
             * A plain int with no range check; neither constructor sets it and the copy
             * constructor does not carry it over.
             */
            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public double getPreferentialPrice() {
                return preferentialPrice;
            }

            public void setPreferentialPrice(double preferentialPrice) {
                this.preferentialPrice = preferentialPrice;
            }

            public void setShowCustomMsg(boolean showCustomMsg) {
                this.showCustomMsg = showCustomMsg;
            }

            public boolean isShowCustomMsg() {
                return showCustomMsg;
            }

            public void setSum(int sum) {
                // Only exactly 0 is replaced: setSum(0) stores 1, setSum(-2) stores -2 and
                // setSum(4) stores 4. Unlike Top2Bean and Top4Bean, this level keeps no initial
                // count.
                if (sum == 0) {
                    // Reassigning the parameter changes only this method's local copy, since Java
                    // passes ints by value; the caller's variable is untouched.
                    sum = 1;
                }
                this.sum = sum;
            }

            public int getSorting() {
                return sorting;
            }

            public void setSorting(int sorting) {
                this.sorting = sorting;
            }

            public String getPos_fid() {
                return pos_fid;
            }

            public void setPos_fid(String pos_fid) {
                this.pos_fid = pos_fid;
            }

            public int getParentid() {
                return parentid;
            }

            public void setParentid(int parentid) {
                this.parentid = parentid;
            }

            /**
             * Returns the stored amount unchanged; nothing here adds it to price or to
             * totallExtraPrice.
             */
            public double getDiffAmt() {
                return diffAmt;
            }

            public void setDiffAmt(double diffAmt) {
                this.diffAmt = diffAmt;
            }

            public int getAuto_merge() {
                return auto_merge;
            }

            public int getAuto_next() {
                return auto_next;
            }

            public int getBlue_edit() {
                return blue_edit;
            }

            public int getCart_edit() {
                return cart_edit;
            }

            public int getCustom_msg() {
                return custom_msg;
            }

            public String getDefmodifier() {
                return defmodifier;
            }

            public int getF_m_id() {
                return f_m_id;
            }

            public int getFoodType() {
                return foodType;
            }

            public int getId() {
                return id;
            }

            public int getInvisible() {
                return invisible;
            }

            public double getLunchboxPrice() {
                return lunchboxPrice;
            }

            public String getMarkId() {
                return markId;
            }

            public int getMaxqty() {
                return maxqty;
            }

            public int getMinqty() {
                return minqty;
            }

            public int getMultiple_select() {
                return multiple_select;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public int getShow_type() {
                return show_type;
            }

            /**
             * Same list object as getTop returns, and the same reference, not a copy, so changes
             * through either are seen by both.
             */
            public List<Top2Bean> getTop2() {
                return top;
            }

            public List<Top2Bean> getTop() {
                return top;
            }

            public double getTotallExtraPrice() {
                return totallExtraPrice;
            }

            public boolean isAutomod() {
                return automod;
            }

            public void setAuto_merge(int auto_merge) {
                this.auto_merge = auto_merge;
            }

            public void setAuto_next(int auto_next) {
                this.auto_next = auto_next;
            }

            public void setAutomod(boolean automod) {
                this.automod = automod;
            }

            public void setBlue_edit(int blue_edit) {
                this.blue_edit = blue_edit;
            }

            public void setCart_edit(int cart_edit) {
                this.cart_edit = cart_edit;
            }

            public void setCustom_msg(int custom_msg) {
                this.custom_msg = custom_msg;
            }

            public void setDefmodifier(String defmodifier) {
                this.defmodifier = defmodifier;
            }

            public void setF_m_id(int f_m_id) {
                this.f_m_id = f_m_id;
            }

            public void setFoodType(int foodType) {
                this.foodType = foodType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInvisible(int invisible) {
                this.invisible = invisible;
            }

            public void setLunchboxPrice(double lunchboxPrice) {
                this.lunchboxPrice = lunchboxPrice;
            }

            public void setMarkId(String markId) {
                this.markId = markId;
            }

            public void setMaxqty(int maxqty) {
                this.maxqty = maxqty;
            }

            public void setMinqty(int minqty) {
                this.minqty = minqty;
            }

            public void setMultiple_select(int multiple_select) {
                this.multiple_select = multiple_select;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setShow_type(int show_type) {
                this.show_type = show_type;
            }

            /**
             * Writes the same field as setTop, so the last of the two calls wins.
             */
            public void setTop2(List<Top2Bean>top) {
                this.top = top;
            }

            public void setTop(List<Top2Bean> top) {
                this.top = top;
            }

            public void setTotallExtraPrice(double totallExtraPrice) {
                this.totallExtraPrice = totallExtraPrice;
            }

            /**
             * top1Bean must be non-null. The copy shares the source's Top2Bean list object, so
             * adding or removing a child through either bean shows in both, and the children are
             * the same instances. DataBean's copy constructor instead starts with an empty list.
             */
            public Top1Bean(Top1Bean top1Bean) {
                this.sum = 0;
                // The default flag is not carried over: a copy of a source with isDefaultSelected
                // true starts with false.
                this.isDefaultSelected = false;
                this.invisible = top1Bean.invisible;
                this.custom_msg = top1Bean.custom_msg;
                this.foodType = top1Bean.foodType;
                this.maxqty = top1Bean.maxqty;
                this.cart_edit = top1Bean.cart_edit;
                this.parentid = top1Bean.parentid;
                this.blue_edit = top1Bean.blue_edit;
                this.f_m_id = top1Bean.f_m_id;
                this.auto_merge = top1Bean.auto_merge;
                this.lunchboxPrice = top1Bean.lunchboxPrice;
                this.id = top1Bean.id;
                this.minqty = top1Bean.minqty;
                this.automod = top1Bean.automod;
                this.price = top1Bean.price;
                this.pos_fid = top1Bean.pos_fid;
                this.name = top1Bean.name;
                this.diffAmt = top1Bean.diffAmt;
                this.auto_next = top1Bean.auto_next;
                this.multiple_select = top1Bean.multiple_select;
                this.show_type = top1Bean.show_type;
                this.defmodifier = top1Bean.defmodifier;
                // Only the list reference is copied; no Top2Bean inside it is duplicated.
                this.top = top1Bean.top;
                this.sorting = top1Bean.sorting;
                // The copy takes the source's count directly, bypassing setSum, so a source sum of
                // 0 stays 0 and a sum of 3 stays 3.
                this.sum = top1Bean.sum;
                this.markId = top1Bean.markId;
                this.totallExtraPrice = top1Bean.totallExtraPrice;
                this.showCustomMsg = top1Bean.showCustomMsg;
                this.isQualified = top1Bean.isQualified;
            }

            /**
             * Second option level. Beyond the shared fields it has qty, initSum, originalPrice and
             * customItem, which points to another Top2Bean. No no-argument constructor is
             * declared, and no copy constructor exists at this level.
             */
            public static class Top2Bean implements Serializable {

                /**
                 * Set only from the last constructor argument or setOriginalPrice; nothing derives
                 * it from price or preferentialPrice.
                 */
                public double getOriginalPrice() {
                    return originalPrice;
                }

                public void setOriginalPrice(double originalPrice) {
                    this.originalPrice = originalPrice;
                }

                private double originalPrice;

                public int getSorting() {
                    return sorting;
                }

                public void setSorting(int sorting) {
                    this.sorting = sorting;
                }

                /**
                 * qty and initSum start at 0 through their initializers, which run before the
                 * constructor body; the constructor sets neither of them.
                 */
                private int qty = 0;
                /**
                 * Zero marks the initial count as not yet recorded. The first setSum call fills
                 * it, and setInitSum(0) re-arms it, so the next setSum records again.
                 */
                private int initSum = 0;

                public int getInitSum() {
                    return initSum;
                }

                /**
                 * Writes directly and bypasses setSum's zero-to-one mapping, so setInitSum(0)
                 * clears the recorded value and the next setSum stores a new one.
                 */
                public void setInitSum(int initSum) {
                    this.initSum = initSum;
                }

                public int getQty() {
                    return qty;
                }

                /**
                 * qty is separate from sum and initSum; nothing here links them, and any int,
                 * including 0 or a negative, is stored.
                 */
                public void setQty(int qty) {
                    this.qty = qty;
                }

                private int invisible;
                private int custom_msg;
                private int foodType;
                private int maxqty;
                private int cart_edit;
                private int parentid;
                private int blue_edit;
                private int f_m_id;
                private int auto_merge;
                private double lunchboxPrice;
                private int id;
                private int minqty;
                private boolean automod;
                private double price;
                private String pos_fid;
                private String name;
                private int auto_next;
                private int multiple_select;
                private int show_type;
                private String defmodifier;
                private List<Top3Bean> top;
                private int sorting;
                private int sum;
                private String markId;
                private double totallExtraPrice;
                private boolean showCustomMsg;
                private boolean isQualified;
                private boolean isDefaultSelected;
                /**
                 * Same type as the enclosing bean and null unless setCustomItem is called. Java
                 * serialization of a Top2Bean also writes the referenced item and its subtree.
                 */
                private  Top2Bean customItem;
                private double preferentialPrice;

                /**
                 * Returns 0 for a bean constructed with sum 0, because the constructor stores sum
                 * without the zero-to-one mapping.
                 */
                public int getSum() {
                    return sum;
                }

                /**
                 * A zero count is stored as 1; the first count set is also kept as the initial count.
                 */
                public void setSum(int sum) {
                    // Worked example on a new bean: setSum(0) stores sum 1 and initSum 1, then
                    // setSum(4) stores sum 4 while initSum stays 1.
                    if (sum == 0) {
                        sum = 1;
                    }
                    this.sum = sum;

                    // The check runs after the zero is mapped, so this path never writes 0 into
                    // initSum. A negative count such as -2 is recorded as the initial count as
                    // given, and later calls then leave it alone.
                    if (initSum==0){
                        initSum = sum;
                    }

                }

                /**
                 * sum is stored raw and initSum stays 0, so for a bean built with sum 3 the first
                 * setSum(5) records initSum 5, not 3. customItem, preferentialPrice and qty are
                 * not set. The order maxqty, cart_edit, parentid differs from Top3Bean's parentid,
                 * cart_edit, maxqty, and all three are ints, so a mix-up compiles.
                 */
                public Top2Bean(int invisible, int custom_msg, int foodType, int maxqty, int cart_edit, int parentid, int blue_edit, int f_m_id, int auto_merge, double lunchboxPrice, int id, int minqty, boolean automod, double price, String pos_fid, String name, int auto_next, int multiple_select, int show_type, String defmodifier, List<Top3Bean> top, int sorting, int sum, String markId, double totallExtraPrice, boolean showCustomMsg, boolean isQualified, boolean isDefaultSelected, double originalPrice) {
                    this.invisible = invisible;
                    this.custom_msg = custom_msg;
                    this.foodType = foodType;
                    this.maxqty = maxqty;
                    this.cart_edit = cart_edit;
                    this.parentid = parentid;
                    this.blue_edit = blue_edit;
                    this.f_m_id = f_m_id;
                    this.auto_merge = auto_merge;
                    this.lunchboxPrice = lunchboxPrice;
                    this.id = id;
                    this.minqty = minqty;
                    this.automod = automod;
                    this.price = price;
                    this.pos_fid = pos_fid;
                    this.name = name;
                    this.auto_next = auto_next;
                    this.multiple_select = multiple_select;
                    this.show_type = show_type;
                    this.defmodifier = defmodifier;
                    // Keeps the caller's Top3Bean list by reference rather than copying it.
                    this.top = top;
                    this.sorting = sorting;
                    this.sum = sum;
                    this.markId = markId;
                    this.totallExtraPrice = totallExtraPrice;
                    this.showCustomMsg = showCustomMsg;
                    this.isQualified = isQualified;
                    this.isDefaultSelected = isDefaultSelected;
                    // originalPrice comes from the last argument and is independent of the price
                    // argument; neither is computed from the other.
                    this.originalPrice = originalPrice;
                }

                public double getPreferentialPrice() {
                    return preferentialPrice;
                }

                public void setPreferentialPrice(double preferentialPrice) {
                    this.preferentialPrice = preferentialPrice;
                }

                public Top2Bean getCustomItem() {
                    return customItem;
                }

                /**
                 * Stores the reference as given; passing null clears it, and no constructor sets
                 * it.
                 */
                public void setCustomItem(Top2Bean customItem) {
                    this.customItem = customItem;
                }

                public boolean isDefaultSelected() {
                    return isDefaultSelected;
                }

                public void setDefaultSelected(boolean defaultSelected) {
                    isDefaultSelected = defaultSelected;
                }

                public boolean isQualified() {
                    return isQualified;
                }

                public void setQualified(boolean qualified) {
                    isQualified = qualified;
                }

                public boolean isShowCustomMsg() {
                    return showCustomMsg;
                }

                public void setShowCustomMsg(boolean showCustomMsg) {
                    this.showCustomMsg = showCustomMsg;
                }

                public String getPos_fid() {
                    return pos_fid;
                }

                public void setPos_fid(String pos_fid) {
                    this.pos_fid = pos_fid;
                }

                public int getParentid() {
                    return parentid;
                }

                public void setParentid(int parentid) {
                    this.parentid = parentid;
                }

                public int getAuto_merge() {
                    return auto_merge;
                }

                public int getAuto_next() {
                    return auto_next;
                }

                public int getBlue_edit() {
                    return blue_edit;
                }

                public int getCart_edit() {
                    return cart_edit;
                }

                public int getCustom_msg() {
                    return custom_msg;
                }

                public String getDefmodifier() {
                    return defmodifier;
                }

                public int getF_m_id() {
                    return f_m_id;
                }

                public int getFoodType() {
                    return foodType;
                }

                public int getId() {
                    return id;
                }

                public int getInvisible() {
                    return invisible;
                }

                public double getLunchboxPrice() {
                    return lunchboxPrice;
                }

                public String getMarkId() {
                    return markId;
                }

                public int getMaxqty() {
                    return maxqty;
                }

                public int getMinqty() {
                    return minqty;
                }

                public int getMultiple_select() {
                    return multiple_select;
                }

                public String getName() {
                    return name;
                }

                public double getPrice() {
                    return price;
                }

                public int getShow_type() {
                    return show_type;
                }

                /**
                 * Same list object as getTop returns; both are plain reads of one field.
                 */
                public List<Top3Bean> getTop3() {
                    return top;
                }

                public List<Top3Bean> getTop() {
                    return top;
                }

                public double getTotallExtraPrice() {
                    return totallExtraPrice;
                }

                public boolean isAutomod() {
                    return automod;
                }

                public void setAuto_merge(int auto_merge) {
                    this.auto_merge = auto_merge;
                }

                public void setAuto_next(int auto_next) {
                    this.auto_next = auto_next;
                }

                public void setAutomod(boolean automod) {
                    this.automod = automod;
                }

                public void setBlue_edit(int blue_edit) {
                    this.blue_edit = blue_edit;
                }

                public void setCart_edit(int cart_edit) {
                    this.cart_edit = cart_edit;
                }

                public void setCustom_msg(int custom_msg) {
                    this.custom_msg = custom_msg;
                }

                public void setDefmodifier(String defmodifier) {
                    this.defmodifier = defmodifier;
                }

                public void setF_m_id(int f_m_id) {
                    this.f_m_id = f_m_id;
                }

                public void setFoodType(int foodType) {
                    this.foodType = foodType;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setInvisible(int invisible) {
                    this.invisible = invisible;
                }

                public void setLunchboxPrice(double lunchboxPrice) {
                    this.lunchboxPrice = lunchboxPrice;
                }

                public void setMarkId(String markId) {
                    this.markId = markId;
                }

                public void setMaxqty(int maxqty) {
                    this.maxqty = maxqty;
                }

                public void setMinqty(int minqty) {
                    this.minqty = minqty;
                }

                public void setMultiple_select(int multiple_select) {
                    this.multiple_select = multiple_select;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public void setShow_type(int show_type) {
                    this.show_type = show_type;
                }

                /**
                 * Writes the same field as setTop, so whichever runs last decides the child list.
                 */
                public void setTop3(List<Top3Bean>top) {
                    this.top = top;
                }

                public void setTop(List<Top3Bean> top) {
                    this.top = top;
                }

                public void setTotallExtraPrice(double totallExtraPrice) {
                    this.totallExtraPrice = totallExtraPrice;
                }

                /**
                 * Third option level; adds excmodifier and diffAmt, and its customItem is a
                 * Top4Bean rather than a bean of its own type. Its child list is reached only
                 * through getTop4 and setTop4, with no getTop pair as on the levels above. It
                 * keeps no initial count.
                 */
                public static class Top3Bean implements Serializable {
                    /**
                     * Points to a bean of the child level and stays null unless setCustomItem is
                     * called, since the constructor does not set it.
                     */
                    private Top4Bean customItem;

                    public Top4Bean getCustomItem() {
                        return customItem;
                    }

                    public void setCustomItem(Top4Bean customItem) {
                        this.customItem = customItem;
                    }

                    /**
                     * Starts false through its initializer; the constructor takes no argument for
                     * it, so only setDefaultSelected changes it.
                     */
                    private boolean isDefaultSelected = false;

                    public boolean isDefaultSelected() {
                        return isDefaultSelected;
                    }

                    public void setDefaultSelected(boolean defaultSelected) {
                        isDefaultSelected = defaultSelected;
                    }

                    private int invisible;
                    private int custom_msg;
                    private int foodType;
                    private int parentid;
                    private int cart_edit;
                    private int maxqty;
                    private int blue_edit;
                    private int f_m_id;
                    /**
                     * excmodifier sits alongside defmodifier; both are plain Strings, and nothing
                     * here checks or combines them.
                     */
                    private String excmodifier;
                    private int auto_merge;
                    private double lunchboxPrice;
                    private int id;
                    private boolean automod;
                    private int minqty;
                    private double price;
                    private String pos_fid;
                    private String name;
                    private int auto_next;
                    private double diffAmt;
                    private int multiple_select;
                    private int show_type;
                    private String defmodifier;
                    private List<Top4Bean> top;
                    private int sorting;
                    private int sum;
                    private String markId;

                    public String getExcmodifier() {
                        return excmodifier;
                    }

                    public void setExcmodifier(String excmodifier) {
                        this.excmodifier = excmodifier;
                    }

                    public String getPos_fid() {
                        return pos_fid;
                    }

                    public void setPos_fid(String pos_fid) {
                        this.pos_fid = pos_fid;
                    }

                    public double getDiffAmt() {
                        return diffAmt;
                    }

                    public void setDiffAmt(double diffAmt) {
                        this.diffAmt = diffAmt;
                    }

                    public int getSorting() {
                        return sorting;
                    }

                    public void setSorting(int sorting) {
                        this.sorting = sorting;
                    }

                    public int getSum() {
                        return sum;
                    }

                    public void setSum(int sum) {
                        // setSum(0) stores 1 and other values are kept as given; no initial count
                        // is recorded here, so the first count is lost once replaced.
                        if (sum == 0) {
                            sum = 1;
                        }
                        this.sum = sum;
                    }

                    public int getParentid() {
                        return parentid;
                    }

                    public void setParentid(int parentid) {
                        this.parentid = parentid;
                    }

                    /**
                     * Declared among the methods but an ordinary instance field; nothing here
                     * derives it from diffAmt or price.
                     */
                    private double totallExtraPrice;

                    public boolean isShowCustomMsg() {
                        return showCustomMsg;
                    }

                    public void setShowCustomMsg(boolean showCustomMsg) {
                        this.showCustomMsg = showCustomMsg;
                    }

                    public boolean isQualified() {
                        return isQualified;
                    }

                    public void setQualified(boolean qualified) {
                        isQualified = qualified;
                    }

                    private boolean showCustomMsg;
                    private boolean isQualified;


                    /**
                     * sum is stored raw, so 0 stays 0. customItem and isDefaultSelected are not
                     * parameters and keep their null and false defaults. The top list is kept by
                     * reference.
                     */
                    public Top3Bean(int invisible, int custom_msg, int foodType, int parentid, int cart_edit, int maxqty, int blue_edit, int f_m_id, String excmodifier, int auto_merge, double lunchboxPrice, int id, boolean automod, int minqty, double price, String pos_fid, String name, int auto_next, double diffAmt, int multiple_select, int show_type, String defmodifier, List<Top4Bean> top, int sorting, int sum, String markId, double totallExtraPrice, boolean showCustomMsg, boolean isQualified) {
                        this.invisible = invisible;
                        this.custom_msg = custom_msg;
                        this.foodType = foodType;
                        this.parentid = parentid;
                        this.cart_edit = cart_edit;
                        this.maxqty = maxqty;
                        this.blue_edit = blue_edit;
                        this.f_m_id = f_m_id;
                        this.excmodifier = excmodifier;
                        this.auto_merge = auto_merge;
                        this.lunchboxPrice = lunchboxPrice;
                        this.id = id;
                        this.automod = automod;
                        this.minqty = minqty;
                        this.price = price;
                        this.pos_fid = pos_fid;
                        this.name = name;
                        this.auto_next = auto_next;
                        this.diffAmt = diffAmt;
                        this.multiple_select = multiple_select;
                        this.show_type = show_type;
                        this.defmodifier = defmodifier;
                        // The caller's Top4Bean list becomes this bean's child list without
                        // copying.
                        this.top = top;
                        this.sorting = sorting;
                        this.sum = sum;
                        this.markId = markId;
                        this.totallExtraPrice = totallExtraPrice;
                        this.showCustomMsg = showCustomMsg;
                        this.isQualified = isQualified;
                    }

                    public int getAuto_merge() {
                        return auto_merge;
                    }

                    public int getAuto_next() {
                        return auto_next;
                    }

                    public int getBlue_edit() {
                        return blue_edit;
                    }

                    public int getCart_edit() {
                        return cart_edit;
                    }

                    public int getCustom_msg() {
                        return custom_msg;
                    }

                    public String getDefmodifier() {
                        return defmodifier;
                    }

                    public int getF_m_id() {
                        return f_m_id;
                    }

                    public int getFoodType() {
                        return foodType;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getInvisible() {
                        return invisible;
                    }

                    public double getLunchboxPrice() {
                        return lunchboxPrice;
                    }

                    public String getMarkId() {
                        return markId;
                    }

                    public int getMaxqty() {
                        return maxqty;
                    }

                    public int getMinqty() {
                        return minqty;
                    }

                    public int getMultiple_select() {
                        return multiple_select;
                    }

                    public String getName() {
                        return name;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public int getShow_type() {
                        return show_type;
                    }

                    /**
                     * Returns the stored list itself, so edits through the result change this
                     * bean; it is null if the constructor got null.
                     */
                    public List<Top4Bean> getTop4() {
                        return top;
                    }

                    public double getTotallExtraPrice() {
                        return totallExtraPrice;
                    }

                    public boolean isAutomod() {
                        return automod;
                    }

                    public void setAuto_merge(int auto_merge) {
                        this.auto_merge = auto_merge;
                    }

                    public void setAuto_next(int auto_next) {
                        this.auto_next = auto_next;
                    }

                    public void setAutomod(boolean automod) {
                        this.automod = automod;
                    }

                    public void setBlue_edit(int blue_edit) {
                        this.blue_edit = blue_edit;
                    }

                    public void setCart_edit(int cart_edit) {
                        this.cart_edit = cart_edit;
                    }

                    public void setCustom_msg(int custom_msg) {
                        this.custom_msg = custom_msg;
                    }

                    public void setDefmodifier(String defmodifier) {
                        this.defmodifier = defmodifier;
                    }

                    public void setF_m_id(int f_m_id) {
                        this.f_m_id = f_m_id;
                    }

                    public void setFoodType(int foodType) {
                        this.foodType = foodType;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setInvisible(int invisible) {
                        this.invisible = invisible;
                    }

                    public void setLunchboxPrice(double lunchboxPrice) {
                        this.lunchboxPrice = lunchboxPrice;
                    }

                    public void setMarkId(String markId) {
                        this.markId = markId;
                    }

                    public void setMaxqty(int maxqty) {
                        this.maxqty = maxqty;
                    }

                    public void setMinqty(int minqty) {
                        this.minqty = minqty;
                    }

                    public void setMultiple_select(int multiple_select) {
                        this.multiple_select = multiple_select;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public void setShow_type(int show_type) {
                        this.show_type = show_type;
                    }

                    /**
                     * Replaces the child list reference; the old list is not modified.
                     */
                    public void setTop4(List<Top4Bean>top) {
                        this.top = top;
                    }

                    public void setTotallExtraPrice(double totallExtraPrice) {
                        this.totallExtraPrice = totallExtraPrice;
                    }

                    /**
                     * Leaf option level with no child list and no customItem. It mirrors
                     * Top3Bean's fields and adds initSum, with isDefaultSelected as a constructor
                     * argument.
                     */
                    public static class Top4Bean implements Serializable {

                        private int invisible;
                        private int custom_msg;
                        private int foodType;
                        private int parentid;
                        private int cart_edit;
                        private int maxqty;
                        private int blue_edit;
                        private int f_m_id;
                        private String excmodifier;
                        private int auto_merge;
                        private double lunchboxPrice;
                        private int id;
                        private boolean automod;
                        private int minqty;
                        private double price;
                        private String pos_fid;
                        private String name;
                        private int auto_next;
                        private double diffAmt;
                        private int multiple_select;
                        private int show_type;
                        private String defmodifier;
                        private int sorting;
                        private int sum;
                        /**
                         * Same marker rule as in Top2Bean: 0 means no initial count has been
                         * recorded yet.
                         */
                        private int initSum;


                        public int getInitSum() {
                            return initSum;
                        }

                        /**
                         * Direct write that skips the zero-to-one mapping; setInitSum(0) lets the
                         * next setSum record a new initial count.
                         */
                        public void setInitSum(int initSum) {
                            this.initSum = initSum;
                        }

                        private String markId;
                        private double totallExtraPrice;
                        private boolean showCustomMsg;
                        private boolean isQualified;
                        private boolean isDefaultSelected;

                        /**
                         * Parameters follow Top3Bean's order minus the child list, plus
                         * isDefaultSelected at the end; sum is stored raw.
                         */
                        public Top4Bean(int invisible, int custom_msg, int foodType, int parentid, int cart_edit, int maxqty, int blue_edit, int f_m_id, String excmodifier, int auto_merge, double lunchboxPrice, int id, boolean automod, int minqty, double price, String pos_fid, String name, int auto_next, double diffAmt, int multiple_select, int show_type, String defmodifier, int sorting, int sum, String markId, double totallExtraPrice, boolean showCustomMsg, boolean isQualified, boolean isDefaultSelected) {
                            // Matches the field default, leaving the initial count unrecorded so
                            // that the first setSum call can fill it.
                            this.initSum = 0;
                            this.invisible = invisible;
                            this.custom_msg = custom_msg;
                            this.foodType = foodType;
                            this.parentid = parentid;
                            this.cart_edit = cart_edit;
                            this.maxqty = maxqty;
                            this.blue_edit = blue_edit;
                            this.f_m_id = f_m_id;
                            this.excmodifier = excmodifier;
                            this.auto_merge = auto_merge;
                            this.lunchboxPrice = lunchboxPrice;
                            this.id = id;
                            this.automod = automod;
                            this.minqty = minqty;
                            this.price = price;
                            this.pos_fid = pos_fid;
                            this.name = name;
                            this.auto_next = auto_next;
                            this.diffAmt = diffAmt;
                            this.multiple_select = multiple_select;
                            this.show_type = show_type;
                            this.defmodifier = defmodifier;
                            this.sorting = sorting;
                            this.sum = sum;
                            this.markId = markId;
                            this.totallExtraPrice = totallExtraPrice;
                            this.showCustomMsg = showCustomMsg;
                            this.isQualified = isQualified;
                            // Taken from the argument, unlike Top3Bean, where the flag always
                            // starts false.
                            this.isDefaultSelected = isDefaultSelected;
                        }

                        public int getAuto_merge() {
                            return auto_merge;
                        }

                        public int getAuto_next() {
                            return auto_next;
                        }

                        public int getBlue_edit() {
                            return blue_edit;
                        }

                        public int getCart_edit() {
                            return cart_edit;
                        }

                        public int getCustom_msg() {
                            return custom_msg;
                        }

                        public String getDefmodifier() {
                            return defmodifier;
                        }

                        public double getDiffAmt() {
                            return diffAmt;
                        }

                        public String getExcmodifier() {
                            return excmodifier;
                        }

                        public int getF_m_id() {
                            return f_m_id;
                        }

                        public int getFoodType() {
                            return foodType;
                        }

                        /**
                         * Object identity, not id, decides equality here, since equals is not
                         * overridden.
                         */
                        public int getId() {
                            return id;
                        }

                        public int getInvisible() {
                            return invisible;
                        }

                        public double getLunchboxPrice() {
                            return lunchboxPrice;
                        }

                        public String getMarkId() {
                            return markId;
                        }

                        public int getMaxqty() {
                            return maxqty;
                        }

                        public int getMinqty() {
                            return minqty;
                        }

                        public int getMultiple_select() {
                            return multiple_select;
                        }

                        public String getName() {
                            return name;
                        }

                        /**
                         * Not checked against the id of the Top3Bean that holds this item.
                         */
                        public int getParentid() {
                            return parentid;
                        }

                        public String getPos_fid() {
                            return pos_fid;
                        }

                        public double getPrice() {
                            return price;
                        }

                        public int getShow_type() {
                            return show_type;
                        }

                        public int getSorting() {
                            return sorting;
                        }

                        /**
                         * Can return 0 when the constructor received 0, even though setSum never
                         * stores 0.
                         */
                        public int getSum() {
                            return sum;
                        }

                        public double getTotallExtraPrice() {
                            return totallExtraPrice;
                        }

                        public boolean isAutomod() {
                            return automod;
                        }

                        public boolean isDefaultSelected() {
                            return isDefaultSelected;
                        }

                        public boolean isQualified() {
                            return isQualified;
                        }

                        public boolean isShowCustomMsg() {
                            return showCustomMsg;
                        }

                        public void setAuto_merge(int auto_merge) {
                            this.auto_merge = auto_merge;
                        }

                        public void setAuto_next(int auto_next) {
                            this.auto_next = auto_next;
                        }

                        public void setAutomod(boolean automod) {
                            this.automod = automod;
                        }

                        public void setBlue_edit(int blue_edit) {
                            this.blue_edit = blue_edit;
                        }

                        public void setCart_edit(int cart_edit) {
                            this.cart_edit = cart_edit;
                        }

                        public void setCustom_msg(int custom_msg) {
                            this.custom_msg = custom_msg;
                        }

                        /**
                         * The only way to change the flag after construction.
                         */
                        public void setDefaultSelected(boolean defaultSelected) {
                            isDefaultSelected = defaultSelected;
                        }

                        public void setDefmodifier(String defmodifier) {
                            this.defmodifier = defmodifier;
                        }

                        public void setDiffAmt(double diffAmt) {
                            this.diffAmt = diffAmt;
                        }

                        public void setExcmodifier(String excmodifier) {
                            this.excmodifier = excmodifier;
                        }

                        public void setF_m_id(int f_m_id) {
                            this.f_m_id = f_m_id;
                        }

                        public void setFoodType(int foodType) {
                            this.foodType = foodType;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public void setInvisible(int invisible) {
                            this.invisible = invisible;
                        }

                        public void setLunchboxPrice(double lunchboxPrice) {
                            this.lunchboxPrice = lunchboxPrice;
                        }

                        public void setMarkId(String markId) {
                            this.markId = markId;
                        }

                        /**
                         * Stored as given; setSum does not clamp against it.
                         */
                        public void setMaxqty(int maxqty) {
                            this.maxqty = maxqty;
                        }

                        public void setMinqty(int minqty) {
                            this.minqty = minqty;
                        }

                        public void setMultiple_select(int multiple_select) {
                            this.multiple_select = multiple_select;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public void setParentid(int parentid) {
                            this.parentid = parentid;
                        }

                        public void setPos_fid(String pos_fid) {
                            this.pos_fid = pos_fid;
                        }

                        public void setPrice(double price) {
                            this.price = price;
                        }

                        public void setQualified(boolean qualified) {
                            isQualified = qualified;
                        }

                        public void setShowCustomMsg(boolean showCustomMsg) {
                            this.showCustomMsg = showCustomMsg;
                        }

                        public void setShow_type(int show_type) {
                            this.show_type = show_type;
                        }

                        /**
                         * Stored only; no method here sorts a list by it.
                         */
                        public void setSorting(int sorting) {
                            this.sorting = sorting;
                        }

                        public void setSum(int sum) {
                            // Worked example for a bean constructed with sum 2: initSum starts 0,
                            // then setSum(0) stores sum 1 and initSum 1, and setSum(3) stores sum
                            // 3 while initSum stays 1.
                            if (sum == 0) {
                                sum = 1;
                            }
                            this.sum = sum;
                            // Runs after the zero mapping, so initSum takes the stored count,
                            // never the raw 0 argument.
                            if (initSum==0){
                                initSum = sum;
                            }
                        }

                        public void setTotallExtraPrice(double totallExtraPrice) {
                            this.totallExtraPrice = totallExtraPrice;
                        }
                    }
                }
            }
        }
    }
}
