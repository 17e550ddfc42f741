package com.renrafen.mall.buyflow.tool;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格计算与展示：加、乘用 BigDecimal 避免浮点误差；format 整数价格不带小数，其余保留两位，
 * 例如 "24.8" 得到 "₹24.80"，"1299.0" 得到 "₹1299"。
 */
public class PriceFormatter {

    private static final String CURRENCY_SYMBOL = "₹";

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(int quantity, double price) {
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(quantity)).doubleValue();
    }

    /**
     * 无法解析的文本原样返回（需要时加货币符号）
     */
    public static String format(String amount, boolean withCurrency) {
        String text = amount == null ? "" : amount.trim();
        if (!TextUtils.isEmpty(text)) {
            try {
                BigDecimal value = new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
                text = value.signum() == 0 || value.stripTrailingZeros().scale() <= 0
                        ? value.setScale(0, RoundingMode.UNNECESSARY).toPlainString()
                        : value.toPlainString();
            } catch (NumberFormatException | ArithmeticException e) {
                // keep the text as given
            }
        }
        return withCurrency ? CURRENCY_SYMBOL + text : text;
    }
}
