package com.renvorio.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * Number formats of the goods rows.
 */
public class FormatUtil {

    /**
     * A price or count without trailing zeros ("9.9", "120"); from ten thousand on in units of
     * ten thousand with one decimal ("1.2万").
     */
    public static String formatNumber(double value) {
        if (value >= 10000) {
            return new BigDecimal(value / 10000).setScale(1, BigDecimal.ROUND_HALF_UP)
                    .stripTrailingZeros().toPlainString() + "万";
        }
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    public static int floatToInt(float value) {
        return Math.round(value);
    }
}
