package com.brarofen.usercenter.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CalculationUtil {


    /**
     * Divides leftNum by 1,000,000 at 2 decimals, rounding HALF_UP, then tests for strictly
     * greater than rightNum. With rightNum 2: 2,004,999 gives 2.00 and false; 2,005,000 gives 2.01
     * and true.
     */
    public static boolean compileBigDecimal(long leftNum, int rightNum) {
        BigDecimal left = new BigDecimal(leftNum);
        BigDecimal right = new BigDecimal(1_000_000);
        BigDecimal result = left.divide(right, 2, RoundingMode.HALF_UP);
        BigDecimal limit = new BigDecimal(rightNum);
        return result.compareTo(limit) == 1;
    }

    /**
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static String add(String v1, String v2) {

        // Round mode 0 means no setScale, so the scale 0 given here has no effect.
        // BigDecimal.ROUND_UP is also 0, so it is read as "no rounding".
        return add(v1, v2, 0, 0);
    }

    /**
     * @param v1    被加数
     * @param v2    加数
     * @param scale 指定精度
     * @return 两个参数的和
     */
    public static String add(String v1, String v2, int scale) {
        return add(v1, v2, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * @param v1           被加数
     * @param v2           加数
     * @param scale        指定精度
     * @param round_mode   指定的取舍方法，为0时不取舍
     * @return 两个参数的和
     */
    public static String add(String v1, String v2, int scale, int round_mode) {

        // A null string throws NullPointerException and non-numeric text throws
        // NumberFormatException. NaN or Infinity fails in the BigDecimal constructor. new
        // BigDecimal(double) keeps the exact binary value, so "0.1"+"0.2" with no rounding prints
        // a long tail, while scale 2 gives "0.30".
        Double v1Double = Double.valueOf(v1);
        Double v2Double = Double.valueOf(v2);
        BigDecimal b1 = new BigDecimal(v1Double);
        BigDecimal b2 = new BigDecimal(v2Double);
        if (round_mode != 0) {
            return b1.add(b2).setScale(scale, round_mode).toString();
        } else {
            return b1.add(b2).toString();
        }
    }

    /**
     * 比较两个数的大小   v1-v2 返回0 v1相等v2 返回1 v1>v2 返回-1 v1<v2
     *
     * @param v1           被减数
     * @param v2           减数
     * @param scale        指定精度
     * @param round_mode   指定的取舍方法，为0时不取舍
     * @return 两个参数之差与0的比较结果
     */
    public static int compareTo(String v1, String v2, int scale, int round_mode) {
        Double v1Double = Double.valueOf(v1);
        Double v2Double = Double.valueOf(v2);
        BigDecimal b1 = new BigDecimal(v1Double);
        BigDecimal b2 = new BigDecimal(v2Double);
        if (round_mode != 0) {
            // The difference is rounded before comparing. At scale 2, "1.004" against "1.000"
            // gives 0.00, which returns 0.
            return b1.subtract(b2).setScale(scale, round_mode).compareTo(BigDecimal.ZERO);
        } else {
            return b1.subtract(b2).compareTo(BigDecimal.ZERO);
        }

    }

    /**
     * 提供精确的除法运算。
     *
     * @param v1    被除数
     * @param v2    除数
     * @return 两个参数的商
     */
    public static String divide(String v1, String v2) throws IllegalAccessException {

        // With a null mode the division is exact. It throws ArithmeticException for a zero divisor
        // or a non-terminating quotient such as 1/3.
        return divide(v1, v2, 0, null);
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String divide(String v1, String v2, int scale) throws IllegalAccessException {
        return divide(v1, v2, scale, RoundingMode.HALF_UP);
    }

    /**
     * 提供（相对）精确的除法运算。由scale参数指定精度，
     * 按round_mode取舍；round_mode为null时做精确除法。
     *
     * @param v1         被除数
     * @param v2         除数
     * @param scale      表示需要精确到小数点以后几位。
     * @param round_mode 指定的取舍方法
     * @return 两个参数的商
     */
    public static String divide(String v1, String v2, int scale, RoundingMode round_mode) throws IllegalAccessException {
        // A negative scale is rejected before any parsing.
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }

        Double v1Double;
        v1Double = Double.valueOf(v1);

        Double v2Double;
        v2Double = Double.valueOf(v2);

        BigDecimal b1 = new BigDecimal(v1.trim());
        BigDecimal b2 = new BigDecimal(v2.trim());
        if (round_mode != null) {
            // The quotient goes back through double, so the scale's trailing zeros are lost.
            // divide("1","2",2) returns "0.5", and values of 10^7 and above print as "1.0E7".
            Double a = b1.divide(b2, scale, round_mode).doubleValue();
            return new Double(a).toString();
        } else {
            Double a = b1.divide(b2).doubleValue();
            return new Double(a).toString();
        }
    }

    /**
     * @param v1 被比较值1
     * @param v2 被比较值2
     */
    public static String getMax(String v1, String v2) {
        Double v1Double = Double.valueOf(v1);
        Double v2Double = Double.valueOf(v2);
        BigDecimal b1 = new BigDecimal(v1Double);
        BigDecimal b2 = new BigDecimal(v2Double);
        // The result is formatted through Double.toString, so "3" becomes "3.0".
        Double max = b1.max(b2).doubleValue();
        return new Double(max).toString();

    }

    /**
     * @param v1 被比较值1
     * @param v2 被比较值2
     */
    public static String getMin(String v1, String v2) {
        Double v1Double = Double.valueOf(v1);
        Double v2Double = Double.valueOf(v2);
        BigDecimal b1 = new BigDecimal(v1Double);
        BigDecimal b2 = new BigDecimal(v2Double);
        Double max = b1.min(b2).doubleValue();
        return new Double(max).toString();
    }


    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static String multiply(String v1, String v2) {
        return multiply(v1, v2, 0, 0);
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1    被乘数
     * @param v2    乘数
     * @param scale 表示表示需要精确到小数点以后几位
     * @return 两个参数的积
     */
    public static String multiply(String v1, String v2, int scale) {
        return multiply(v1, v2, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1         被乘数
     * @param v2         乘数
     * @param scale      表示需要精确到小数点以后几位
     * @param round_mode 指定的取舍方法，为0时不取舍
     * @return 两个参数的积
     */
    public static String multiply(String v1, String v2, int scale, int round_mode) {
        Double v1Double = Double.valueOf(v1);
        Double v2Double = Double.valueOf(v2);
        BigDecimal b1 = new BigDecimal(v1.trim());
        BigDecimal b2 = new BigDecimal(v2.trim());
        if (round_mode != 0) {
            return b1.multiply(b2).setScale(scale, round_mode).toString();
        } else {
            return b1.multiply(b2).toString();
        }

    }


    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static String subtract(String v1, String v2) {
        return subtract(v1, v2, 0, 0);
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1    被减数
     * @param v2    减数
     * @param scale 表示表示需要精确到小数点以后几位
     * @return 两个参数的差
     */
    public static String subtract(String v1, String v2, int scale) {
        return subtract(v1, v2, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1         被减数
     * @param v2         减数
     * @param scale      表示需要精确到小数点以后几位
     * @param round_mode 指定的取舍方法，为0时不取舍
     * @return 两个参数的差
     */
    public static String subtract(String v1, String v2, int scale, int round_mode) {
        Double v1Double = Double.valueOf(v1);
        Double v2Double = Double.valueOf(v2);
        BigDecimal b1 = new BigDecimal(v1.trim());
        BigDecimal b2 = new BigDecimal(v2.trim());
        if (round_mode != 0) {
            return b1.subtract(b2).setScale(scale, round_mode).toString();
        } else {
            return b1.subtract(b2).toString();
        }

    }

}
