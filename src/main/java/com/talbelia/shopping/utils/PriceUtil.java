/*
 * Converts money amounts between hundredths and whole units by scaling by 100. Depending on the
 * overload it uses BigDecimal, float or double arithmetic, and the methods that return a String
 * format with two decimals. Every method is static and keeps no state; round helps
 * changeYuanToFen(String) absorb floating-point noise.
 */
package com.talbelia.shopping.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 价格转换工具
 */
public class PriceUtil {
    /**
     * 分转化为元
     */
    public static double changeF2Y(long amount) {
        // Dividing by 100 always terminates, so the exact divide cannot throw; 10 gives 0.1.
        return BigDecimal.valueOf(amount).divide(new BigDecimal(100)).doubleValue();
    }

    /**
     * 元转化为分
     */
    public static String changeY2F(long amount) {
        return BigDecimal.valueOf(amount).multiply(new BigDecimal(100)).toString();
    }

    public static String changeFenToYuan(int price) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Pattern 0.00 always prints two decimals, so 150 gives 1.50 and 5 gives 0.05.
        return df.format(price / 100.0f);
    }

    public static String changeFenToYuan(String price) {
        DecimalFormat df = new DecimalFormat("0.00");
        String money;
        if (TextUtils.isEmpty(price)) {
            // Null or empty input prints 0.00 instead of reaching parseFloat.
            money = df.format(Float.valueOf("0"));
        } else {
            money = df.format(Float.parseFloat(price) / 100);
        }

        return money;
    }

    public static int changeYuanToFen(double price) {
        double d = price * 100;
        // Rounded to the nearest fen, since the product can land just below it; 0.29 gives 29.
        return (int) Math.round(d);
    }

    public static int changeYuanToFen(String price) {
        if (TextUtils.isEmpty(price)) {
            return 0;
        }
        // Strings with a point go through double scaling; plain whole numbers are multiplied
        // exactly, so 3 gives 300.
        if (price.indexOf(".") != -1) {
            double d = Double.parseDouble(price) * 100;
            // Here "1.1" gives d = 110.00000000000001, whose fraction rounds to 0, and "0.29"
            // gives d = 28.999999999999996, whose fraction rounds to 1; both are whole fen.
            if (round(d % 1, 2, BigDecimal.ROUND_HALF_UP) % 1 == 0) {
                String moMeyStr = String.valueOf(Math.round(d));
                return Integer.parseInt(moMeyStr);
            }
            String moMeyStr = String.valueOf(d);
            return Integer.parseInt(moMeyStr);
        }
        return Integer.parseInt(price) * 100;
    }

    /**
     * @param v            需要四舍五入的数字
     * @param scale        小数点后保留几位
     * @param roundingMode 四舍五入的方式
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale, int roundingMode) {
        // new BigDecimal(double) keeps the exact binary value of v before setScale rounds it.
        BigDecimal bd = new BigDecimal(v);
        bd = bd.setScale(scale, roundingMode);
        v = bd.doubleValue();
        return v;
    }

    public static int doubleFormatToInt(Double price) {
        if (price == null) return 0;
        // Pattern # drops all decimals and rounds half-even, the DecimalFormat default, so 2.5
        // gives 2 and 3.5 gives 4.
        DecimalFormat df = new DecimalFormat("#");
        String money = df.format(price);
        return Integer.parseInt(money);
    }

    public static void main(String[] args) {
        System.out.println(changeF2Y(10));
        System.out.println(changeY2F(10));
        System.out.println(changeYuanToFen("1.1"));
        System.out.println(0.0);
    }


}
