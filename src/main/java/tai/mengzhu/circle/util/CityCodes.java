/*
 * Maps a city name in Chinese to its weather code string for a fixed set of cities, filled once
 * when the class loads. Names must match exactly; the only normalising is dropping one trailing
 * "市". An unknown name yields an empty string rather than null.
 */
package tai.mengzhu.circle.util;

import java.util.HashMap;
import java.util.Map;

// China weather city codes of the municipalities and provincial capitals.
public class CityCodes {
    /**
     * Only written in the static block, so every later read sees the same fixed contents.
     */
    private static final Map<String, String> CODES = new HashMap<>();

    static {
        CODES.put("北京", "101010100");
        CODES.put("上海", "101020100");
        CODES.put("天津", "101030100");
        CODES.put("重庆", "101040100");
        CODES.put("哈尔滨", "101050101");
        CODES.put("长春", "101060101");
        CODES.put("沈阳", "101070101");
        CODES.put("呼和浩特", "101080101");
        CODES.put("石家庄", "101090101");
        CODES.put("太原", "101100101");
        CODES.put("西安", "101110101");
        CODES.put("济南", "101120101");
        CODES.put("乌鲁木齐", "101130101");
        CODES.put("拉萨", "101140101");
        CODES.put("西宁", "101150101");
        CODES.put("兰州", "101160101");
        CODES.put("银川", "101170101");
        CODES.put("郑州", "101180101");
        CODES.put("南京", "101190101");
        CODES.put("武汉", "101200101");
        CODES.put("杭州", "101210101");
        CODES.put("合肥", "101220101");
        CODES.put("福州", "101230101");
        CODES.put("南昌", "101240101");
        CODES.put("长沙", "101250101");
        CODES.put("贵阳", "101260101");
        CODES.put("成都", "101270101");
        CODES.put("广州", "101280101");
        CODES.put("深圳", "101280601");
        CODES.put("昆明", "101290101");
        CODES.put("南宁", "101300101");
        CODES.put("海口", "101310101");
        CODES.put("香港", "101320101");
        CODES.put("澳门", "101330101");
    }

    // Takes the name with or without a trailing "市".
    public static String getCityNum(String city) {
        // "成都市" becomes "成都" and finds its entry, and "成都" is used as it is. A district name, or a
        // name with extra spaces, finds nothing.
        String code = CODES.get(city.endsWith("市") ? city.substring(0, city.length() - 1) : city);
        // Callers get "" for an unknown city, so they must test for an empty string, not for null.
        return code == null ? "" : code;
    }
}
