/*
 * Static helpers for page numbering and number display. The pages list holds 1 through 604 in
 * order and is filled once when the class loads. Numbers are shown in Persian digits or
 * zero-padded to three characters.
 */
package com.valreto.quran.platform.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuranUtils
{

    public static List<Integer> pages = new ArrayList<>();

    private static Map<String, String> digitMap = new HashMap<>();

    static
    {
        digitMap.put("1", "۱");
        digitMap.put("2", "۲");
        digitMap.put("3", "۳");
        digitMap.put("4", "۴");
        digitMap.put("5", "۵");
        digitMap.put("6", "۶");
        digitMap.put("7", "۷");
        digitMap.put("8", "۸");
        digitMap.put("9", "۹");
        digitMap.put("0", "۰");

        for (int i = 1; i <= 604; i++)
        {
            pages.add(i);
        }

    }

    public static String convertNumbersToPersian(Integer number)
    {
        final String numString = String.valueOf(number);

        String numerCompositStr = "";

        for (int characterPosition = 0; characterPosition < numString.length(); characterPosition++)
        {
            char c = numString.charAt(characterPosition);
            // Each ASCII digit maps to its Persian digit, so 25 becomes "۲۵". A character with no
            // mapping, such as a minus sign, adds the text "null".
            numerCompositStr += digitMap.get(Character.toString(c));

        }


        return numerCompositStr;
    }

    public static String getThreeDigitString(Integer pageNumber)
    {
        // Pads to three characters, so 7 gives "007", 42 gives "042" and 604 stays "604". Values
        // of 1000 or more are returned unpadded, and a null argument throws on unboxing.
        if (pageNumber >= 100)
            return pageNumber + "";
        else if (pageNumber >= 10)
            return "0" + pageNumber;
        else
            return "00" + pageNumber;


    }
}
