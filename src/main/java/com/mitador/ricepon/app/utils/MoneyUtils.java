/*
 * Provides money arithmetic and bill rounding. Most of the arithmetic helpers convert each double
 * with BigDecimal.valueOf, which works from the double's shortest decimal string. They do the work
 * in BigDecimal and return a double, so 0.1 plus 0.2 gives 0.3. getOrderRounding applies the bill
 * rounding rule chosen by the static fields roundingDecimal and rounding, and getScaleAmount
 * truncates by itemDecimals. Because these fields are public and mutable, setting them changes
 * results for every caller. getRoundingMoney takes the same kind of settings as arguments instead,
 * and getTotalServiceCharge chains multiply, divide, sum and getScaleAmount.
 */
package com.mitador.ricepon.app.utils;

import com.jess.arms.logan.LoganManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {
    /**
     * Number of decimals kept by getScaleAmount, which caps it at 2; 1 keeps one decimal and 0
     * truncates to whole units.
     */
    public static int itemDecimals = 2;

    /**
     * Decimal place that getOrderRounding inspects to choose its rounding; the result is rounded
     * to one place fewer, so 1 rounds to whole units and 2 to tenths. Zero or below skips the
     * rounding step.
     */
    public static int roundingDecimal = 1;
    /**
     * Rounding mode for getOrderRounding: 0 truncates, 1 rounds up to the next unit whenever the
     * inspected digit is non-zero, 2 rounds up from 5, and 3 rounds up from 6 and turns digits 1
     * to 5 into 5. Any other value leaves the amount unrounded.
     */
    public static int rounding = 2;

    private static String TAG = MoneyUtils.class.getSimpleName();

    /**
     * Rounds a bill amount using roundingDecimal and rounding, logging the input, the settings and
     * the rounded value, then truncates the result to two decimals.
     */
    public static double getOrderRounding(double input) {
        LoganManager.wMoney(TAG, "計算賬單小數前=" + input);
        LoganManager.wMoney(TAG, "賬單小數RoundingDecimal:" + roundingDecimal);
        LoganManager.wMoney(TAG, "賬單小數rounding:" + rounding);

        double rounded = input;
        if (roundingDecimal > 0) {
            // With roundingDecimal 1, 12.37 gives scaled 123 and digit 3. With roundingDecimal 2 it
            // gives scaled 1237 and digit 7.
            int scaled = BigDecimal.valueOf(input).movePointRight(roundingDecimal).intValue();
            // Last digit of scaled, computed as scaled minus floor(scaled / 10) times 10; for 123
            // this is 123 - 120 = 3.
            int digit = (int) (scaled - Math.floor(scaled / 10.0F) * 10.0D);
            switch (rounding) {

                case 0:
                    // Truncates to roundingDecimal - 1 places whatever the digit: with
                    // roundingDecimal 1, 12.97 gives 12; with 2 it gives floor(129.7) / 10 = 12.9.
                    rounded = Math.floor(input * Math.pow(10.0D, roundingDecimal - 1)) / Math.pow(10.0D,
                            roundingDecimal - 1);
                    break;
                case 1:

                    // With roundingDecimal 1, 12.37 becomes 13. 12.04 has digit 0, so it keeps one
                    // decimal and becomes 12.0.
                    if (digit > 0) {
                        rounded = (Math.floor(input * Math.pow(10.0D, roundingDecimal - 1)) + 1.0D) / Math
                                .pow(10.0D, roundingDecimal - 1);
                    } else {
                        // A zero digit leaves nothing to round up, so the amount is truncated at
                        // the inspected place instead; with roundingDecimal 2, 12.304 has scaled
                        // 1230 and becomes 1230 / 100 = 12.3.
                        rounded = Math.floor(Math.pow(10.0D, roundingDecimal) * input) / Math.pow(10.0D,
                                roundingDecimal);
                    }
                    break;
                case 2:
                    // Rounds half up at the inspected digit: with roundingDecimal 1, 12.57 has
                    // digit 5 and becomes 13 while 12.47 becomes 12; with roundingDecimal 2, 12.37
                    // gives (123 + 1) / 10 = 12.4.
                    if (digit > 4) {
                        rounded = (Math.floor(input * Math.pow(10.0D, roundingDecimal - 1)) + 1.0D) / Math
                                .pow(10.0D, roundingDecimal - 1);
                    } else {
                        rounded = Math.floor(input * Math.pow(10.0D, roundingDecimal - 1)) / Math.pow(10.0D,
                                roundingDecimal - 1);
                    }
                    break;
                case 3:
                    // Scale of the unit being rounded to, 10 to the power roundingDecimal - 1.
                    double pow_tmp = Math.pow(10.0D, roundingDecimal - 1);
                    //5入
                    if (digit > 5) {
                        // Digits 6 to 9 move up one unit: with roundingDecimal 1, 12.77 gives
                        // floor(13.77) / 1 = 13.
                        rounded = Math.floor(input * pow_tmp + 1.0D) / pow_tmp;
                    } else {
                        //5捨
                        if (digit != 0) {
                            // Digits 1 to 5 set the inspected place to 5: with roundingDecimal 1,
                            // 12.37 gives (12 * 10 + 5) / 10 = 12.5, and 12.55 also gives 12.5.
                            double math_floor_tmp = Math.floor(input * pow_tmp);
                            rounded = (math_floor_tmp * 10 + 5) / Math.pow(10.0D, roundingDecimal);
                        } else {
                            double math_floor_tmp = Math.floor(input * pow_tmp);
                            // A zero digit drops that place and everything after it, so 12.04
                            // gives 120 / 10 = 12.0.
                            rounded = (math_floor_tmp * 10) / Math.pow(10.0D, roundingDecimal);
                        }
                    }
                    break;

                // Unknown rounding values keep the input unchanged.
                default:
                    break;
            }
        }
        LoganManager.wMoney(TAG, "計算賬單小數後=" + rounded);

        // Truncates toward zero to two decimals using the double's decimal form, so 12.5 stays
        // 12.5 and 12.349 becomes 12.34.
        return BigDecimal.valueOf(rounded).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    /**
     * 四捨五入
     * <p>
     * digits 1 ~ 2
     * <p>
     * type 0~3
     * <p>
     * input 輸入的值
     * <p>
     * type 捨位類型
     * <p>
     * {{0:無條件捨弃}, {1:永无零時捨弃}, {2:4/4捨5入}, {3:5/5捨5入}}
     */
    @kotlin.Deprecated(message = "請使用RicePOS一樣邏輯的getOrderRounding()")
    public static double getRoundingMoney(int type, int digits, double input) {
        // Settings outside type 0 to 3 or digits 1 to 2 fall back to plain half-up rounding at two
        // decimals; for example type 5 with 12.345 returns 12.35.
        if (type < 0 || type >= 4 || digits <= 0 || digits >= 3) {
            return getDecimalAmount(input, 2);
        }

        double rounded = input;
        int value = 0;
        if (digits > 0) {
            // value is the digit at decimal place digits, read from the input shifted right and
            // floored; with digits 2, 12.37 gives 1237 and value 7.
            double scaledInput = BigDecimal.valueOf(input).movePointRight(digits).setScale(0, RoundingMode.FLOOR).doubleValue();
            value = (int) (scaledInput - Math.floor(scaledInput / 10.0D) * 10.0D);
        } else if (digits < 0) {
            value = (int) Math.floor(Math.pow(10.0D, digits) * input * 10.0D) - (int) Math.floor(Math.pow(10.0D,
                    digits) * input * 10.0D);
        }

        switch (type) {

            //subtype 無條件捨位法
            case 0:
                // Truncation drops the inspected place: digits 1 floors to whole units and digits
                // 2 floors to tenths, so 12.39 becomes 12.3.
                if (digits == 1) {
                    rounded = Math.floor(input);
                } else {
                    if (digits > 0) {
                        rounded =
                                Math.floor(input * Math.pow(10.0D, digits - 1)) / Math.pow(10.0D, digits - 1);
                    } else {
                        rounded =
                                Math.floor(input * Math.pow(10.0D, digits)) / Math.pow(10.0D, digits);
                    }
                }
                break;
            //subtype 永不為零捨位法
            case 1:
                // Any non-zero inspected digit rounds up one unit, so with digits 1, 12.01 gives
                // 13, and with digits 2, 12.31 gives 12.4.
                if (digits == 1) {
                    if (value > 0) {
                        rounded = Math.floor(input) + 1;
                    } else {
                        rounded = Math.floor(input);
                    }
                } else {
                    if (value > 0) {
                        if (digits > 0) {
                            rounded = (Math.floor(input * Math.pow(10.0D, digits - 1)) + 1.0D)
                                    / Math.pow(10.0D, digits - 1);
                        } else {
                            rounded = (Math.floor(input * Math.pow(10.0D, digits)) + 1.0D)
                                    / Math.pow(10.0D, digits);
                        }
                    } else {
                        // With digits 2 and a zero hundredths digit the amount is floored at two
                        // places, so 12.304 becomes 12.3.
                        rounded = Math.floor(input * Math.pow(10.0D, digits)) / Math.pow(10.0D, digits);
                    }
                }
                break;
            //subtype 4\捨5入法
            case 2:
                // Rounds up when the inspected digit is 5 or more: with digits 1, 12.5 becomes 13
                // and 12.4 becomes 12.
                if (digits == 1) {
                    if (value > 4) {
                        rounded = Math.floor(input) + 1;
                    } else {
                        rounded = Math.floor(input);
                    }
                } else {
                    if (value > 4) {
                        if (digits > 0) {
                            rounded = (Math.floor(input * Math.pow(10.0D, digits - 1)) + 1.0D)
                                    / Math.pow(10.0D, digits - 1);
                        } else {
                            rounded = (Math.floor(input * Math.pow(10.0D, digits)) + 1.0D)
                                    / Math.pow(10.0D, digits);
                        }
                    } else {
                        if (digits > 0) {
                            rounded =
                                    Math.floor(input * Math.pow(10.0D, digits - 1)) / Math.pow(10.0D,
                                            digits - 1);
                        } else {
                            rounded =
                                    Math.floor(input * Math.pow(10.0D, digits)) / Math.pow(10.0D, digits);
                        }
                    }
                }
                break;
            //subtype 5捨5入法
            case 3:
                // Digits 6 to 9 round up one unit, 1 to 5 set the inspected place to 5, and 0
                // truncates; with digits 1, 12.7 gives 13, 12.3 gives 12.5 and 12.0 gives 12.
                if (value > 5) {
                    if (digits == 1) {
                        rounded = Math.floor(input) + 1;
                    } else {
                        if (digits > 0) {
                            rounded = Math.floor(input * Math.pow(10.0D, digits - 1) + 1.0D)
                                    / Math.pow(10.0D, digits - 1);
                        } else {
                            rounded = Math.floor(input * Math.pow(10.0D, digits) + 1.0D)
                                    / Math.pow(10.0D, digits);
                        }
                    }
                } else {
                    if (digits == 1) {
                        if (value == 0) {
                            rounded = Math.floor(input);
                        } else {
                            rounded = (Math.floor(input) * 10.0D + 5.0D) / 10.0D;
                        }
                    } else {
                        if (digits > 0) {
                            // For digits 2 the tenths are kept and the hundredths become 5 or 0:
                            // 12.33 gives (123 * 10 + 5) / 100 = 12.35, and 12.30 gives 12.3.
                            rounded = (Math.floor(input * Math.pow(10.0D, digits - 1)) * 10.0D + (value == 0 ? 0.0D : 5.0D)) /
                                    Math.pow(10.0D, digits);
                        } else {
                            rounded = (Math.floor(input * Math.pow(10.0D, digits)) * 10.0D + 5.0D) /
                                    Math.pow(10.0D, digits + 1);
                        }
                    }
                }
                break;
        }
        // Rounds half up to two decimals, which also settles floating error from the pow-based
        // division; for example 12.3499999 comes back as 12.35.
        return getDecimalAmount(rounded, 2);
    }

    public static double getOneScaleAmount(double input) {
        // Rounds half up to one decimal on the decimal form of the double, so 2.45 gives 2.5.
        return BigDecimal.valueOf(input).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * double 乘法
     */
    public static double multiply(double d1, double d2) {
        // Multiplies the exact decimal forms, so 0.1 * 3 gives 0.3 rather than
        // 0.30000000000000004.
        return BigDecimal.valueOf(d1).multiply(BigDecimal.valueOf(d2)).doubleValue();
    }

    /**
     * double 除法
     */
    public static double divide(double d1, double d2) {
        BigDecimal big1 = BigDecimal.valueOf(d1);
        BigDecimal big2 = BigDecimal.valueOf(d2);
        // A zero divisor returns 0 instead of letting BigDecimal.divide throw ArithmeticException.
        if (big2.signum() == 0) {
            return big2.doubleValue();
        }
        // Quotients keep eight decimals rounded half up, so 1 / 3 gives 0.33333333.
        return big1.divide(big2, 8, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * double 相加
     */
    public static double sum(double d1, double d2) {
        BigDecimal big1 = BigDecimal.valueOf(d1);
        return big1.add(BigDecimal.valueOf(d2)).doubleValue();
    }

    /**
     * Bigdecimal 相加
     */
    public static BigDecimal sum(BigDecimal decimal, double d2) {
        return decimal.add(BigDecimal.valueOf(d2));
    }

    /**
     * double 相减
     */
    public static double sub(double d1, double d2) {
        BigDecimal big1 = BigDecimal.valueOf(d1);
        return big1.subtract(BigDecimal.valueOf(d2)).doubleValue();
    }

    /**
     * int 相减
     */
    public static int sub(int i1, int i2) {
        BigDecimal big1 = BigDecimal.valueOf(i1);
        return big1.subtract(BigDecimal.valueOf(i2)).intValue();
    }

    /**
     * 價格乘以數量
     */
    public static double priceCalculation(double price, int quantity) {
        BigDecimal big1 = BigDecimal.valueOf(price);
        // Price times quantity in exact decimal, so 19.9 * 3 gives 59.7.
        return big1.multiply(BigDecimal.valueOf(quantity)).doubleValue();
    }

    /**
     * 獲取總價，小數點後指定位數四捨五入
     */
    public static double getDecimalAmount(double d1, int size) {
        BigDecimal big1 = BigDecimal.valueOf(d1);
        // size is the number of decimals kept; 2.345 with size 2 gives 2.35.
        return big1.setScale(size, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 獲取總價，小數點後多餘位數捨去
     */
    public static double getScaleAmount(double d1) {
        // Truncates toward zero to itemDecimals places, never more than 2: 12.349 gives 12.34 when
        // itemDecimals is 2 and 12.3 when it is 1.
        return BigDecimal.valueOf(d1).setScale(Math.min(2, itemDecimals), BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * 多個值相加
     */
    public static BigDecimal sumAll(BigDecimal... b) {
        // Starts from 0, so a call with no arguments returns 0.
        BigDecimal sum = BigDecimal.valueOf(0);
        for (BigDecimal d : b) {
            sum = sum.add(d);
        }
        return sum;
    }

    /**
     * 多個值相加
     */
    public static double sumAll(double... b) {
        BigDecimal sum = BigDecimal.valueOf(0);
        for (double d : b) {
            sum = sum.add(BigDecimal.valueOf(d));
        }
        return sum.doubleValue();
    }

    /**
     * 獲取服務費用
     */
    public static double getTotalServiceCharge(double serviceRate, double total) {
        // Adds total * serviceRate / 100 to total, then truncates: rate 10 on 123.45 gives 123.45
        // + 12.345 = 135.795, which becomes 135.79. A rate of zero or below returns the total
        // truncated.
        if (serviceRate > 0) {
            return MoneyUtils.getScaleAmount(MoneyUtils.sum(total,
                    MoneyUtils.divide(MoneyUtils.multiply(total, serviceRate), 100.0D)));
        } else {
            return MoneyUtils.getScaleAmount(total);
        }
    }

    /**
     * 獲取數學意義上的 string
     */
    public static String getPlainString(double value) {
        // Whole values print without a decimal point, so 5.0 gives 5. Other values go through
        // toPlainString to avoid exponent notation, so 1.0E-5 gives 0.00001. Values beyond the int
        // range fail the cast comparison and take the BigDecimal path.
        if ((int) value == value) {
            return String.valueOf((int) value);
        }
        return BigDecimal.valueOf(value).toPlainString();
    }

    /**
     * 小數除法，參數可以自訂
     */
    public static float divide(double d1, double d2, int scale, int roundingMode) {
        BigDecimal big1 = BigDecimal.valueOf(d1);
        BigDecimal big2 = BigDecimal.valueOf(d2);
        if (big2.signum() == 0) {
            return 0;
        }
        // roundingMode takes BigDecimal's int rounding constants such as ROUND_HALF_UP. The
        // quotient keeps scale decimals and is narrowed to float, so 1 / 3 with scale 4 gives
        // 0.3333.
        return big1.divide(big2, scale, roundingMode).floatValue();
    }

    /**
     * Same as the four-argument divide with HALF_UP fixed; a zero divisor also gives 0.
     */
    public static float divide(double d1, double d2, int scale) {
        BigDecimal big1 = BigDecimal.valueOf(d1);
        BigDecimal big2 = BigDecimal.valueOf(d2);
        if (big2.signum() == 0) {
            return 0;
        }
        return big1.divide(big2, scale, RoundingMode.HALF_UP).floatValue();
    }
}
