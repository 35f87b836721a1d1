/*
 * Produces codes in three ways. The first mixes a timestamp with random digits and turns the
 * result into hex. The second draws characters from selectable character classes. The third
 * derives a repeatable sequence over a fixed dictionary. The overloads all funnel into the two
 * core generateCode methods that take a length, and they share one SecureRandom.
 */
package com.ixtatra.smartmgr.common.server.util;

import com.ixtatra.smartmgr.common.util.SecurityUtils;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SVRSecurityUtils {

    /**
     * The padding digit in the timestamp-based code comes from Math.random, not from this field.
     */
    private static Random random = new SecureRandom();

    /**
     * The letter sets leave out I, O and Z (and i, o, z), and the digit set leaves out 0 and 1.
     */
    private static final String capitalLetter = "ABCDEFGHJKLMNPQRSTUVWXY";

    private static final String lowercase = "abcdefghjklmnpqrstuvwxy";

    private static final String digit = "23456789";

    private static final String interpunction = "~!@#$%^&*()_+=-{}|][:;?/.";

    /**
     * This 70-character dictionary repeats some characters, so those come up more often in the
     * sequence-based codes.
     */
    private static final String dictionary = "KL2yuw7lPHjN6SqdGcWgCAtvXR8mhMQfeJDUbF3EnTa9YkVsprxB45nxuqgkkDDLn37tkx";

    /**
     * 由时间戳与随机数混合生成十六进制编号
     * @return
     */
    public static String generateCode() {
        char[] times = String.valueOf(System.currentTimeMillis()).toCharArray();
        // Example: for times "1234567890123" and random digits "987654", the first six positions
        // interleave one random digit then one time digit. That gives "9182736455467890123", and
        // leading zeros would vanish when it is parsed as a long.
        char[] rands = BigDecimal.valueOf(random.nextDouble()).toPlainString().substring(2).toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times.length; i ++) {
            if (i < rands.length && i < 6) sb.append(rands[i]);
            sb.append(times[i]);
        }

        String code = Long.toHexString(Long.parseLong(sb.toString()));
        // Values at or above 2^60 give 16 hex digits. Smaller ones get exactly one extra digit
        // from 0 to e, which can still leave the code shorter than 16.
        if (code.length() < 16) {
            code += Long.toHexString( (long) (Math.random() * 15) );
        }
        return code;
    }

    public static String generateUUID(){
        return SecurityUtils.generateUUID();
    }

    /**
     * 生成验证码
     *
     * @param digit
     * @param hasCapitalLetter
     * @param hasLowercase
     * @param hasDigit
     * @param hasInterpunction
     * @return
     */
    public static String generateCode(int digit, boolean hasCapitalLetter, boolean hasLowercase, boolean hasDigit, boolean hasInterpunction) {

        // The result is empty when digit is below 1 or no class is enabled.
        String codes = "";

        if (digit < 1) {
            return codes;
        }

        List<Boolean> matchs = new ArrayList<>();
        List<String> condis = new ArrayList<>();

        if (hasCapitalLetter) {
            condis.add(capitalLetter);
            matchs.add(false);
        }
        if (hasLowercase) {
            condis.add(lowercase);
            matchs.add(false);
        }
        if (hasDigit) {
            // Qualified because the digit parameter hides the field of the same name.
            condis.add(SVRSecurityUtils.digit);
            matchs.add(false);
        }
        if (hasInterpunction) {
            condis.add(interpunction);
            matchs.add(false);
        }

        int max = condis.size();
        // count tracks how many enabled classes have not yet appeared.
        int count = max;

        if (count == 0) {
            return codes;
        }

        while (digit > 0) {

            int seed = random.nextInt(max);
            // Once the remaining length can only just cover the unseen classes, picking an already
            // seen class removes it for good. This makes each enabled class appear whenever digit
            // is at least the class count. Example: digit 4 with all four classes. Picking
            // uppercase first leaves count 3 and digit 3; picking uppercase again removes it, so
            // the three positions left go to the three unseen classes.
            if (!matchs.get(seed)) {

                matchs.set(seed, true);
                count--;

            } else if (digit <= count) {
                // 剩余位数仅够覆盖未出现的字符类别时，移除已出现的类别
                condis.remove(seed);
                // Removing from both lists together keeps their indexes aligned.
                matchs.remove(seed);
                max = condis.size();
                // continue skips the append, so no character is taken from the removed class and
                // digit is not decreased.
                continue;
            }

            codes += condis.get(seed).charAt(random.nextInt(condis.get(seed).length()));
            digit--;
        }

        return codes;
    }

    public static String generateCode(int digit) {
        return generateCode(digit, true, true, true, true);
    }

    public static String generateCode(int digit, boolean hasInterpunction) {
        return generateCode(digit, true, true, true, hasInterpunction);
    }

    public static String generateCode(int intitial, int digit) {
        // A rands of 0 is replaced by Short.MAX_VALUE in the next overload.
        return generateCode(intitial, (short) 0, digit);
    }

    public static String generateCode(int intitial, short rands, int digit) {

        int base = 1194211693;

        if (rands == 0)
            rands = Short.MAX_VALUE;

        String codes = "";
        int len = dictionary.length();
        int pos;

        // 线性同余序列，相同初值得到相同结果
        for (int i = 0; i < digit; i++) {

            // int multiplication wraps modulo 2^32, so the same intitial and rands always give the
            // same code. Example: intitial 0 with rands 0 becomes 32767, and 32767 >> 16 is 0, so
            // the first character is 'K'.
            intitial = base * intitial + rands;
            // The shift keeps the sign, so the remainder can be as low as -69; Math.abs folds it
            // into the range 0 to 69.
            pos = (intitial >> 16) % len;
            pos = Math.abs(pos);
            codes += dictionary.charAt(pos);

        }

        return codes;
    }
}
