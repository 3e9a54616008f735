package com.cydavan.mall.custom.citypicker.model;

/**
 * 城市: name, province, pinyin (for sorting and grouping), city code and ad code, as in the bundled
 * city.json. Hot and located cities carry their group label where the pinyin goes.
 */
public class City {

    private String name;
    private String province;
    private String pinyin;
    private String code;
    private String adCode;

    public City() {
    }

    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /**
     * The group the city is listed under: the upper-case first letter of its pinyin, "#" when that
     * is no letter, or the whole label for a hot or located city.
     */
    public String getSection() {
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        char first = pinyin.charAt(0);
        if (first < 128) {
            char upper = Character.toUpperCase(first);
            return upper >= 'A' && upper <= 'Z' ? String.valueOf(upper) : "#";
        }
        return pinyin;
    }
}
