/*
 * Reads the bundled city.json asset into City objects sorted by pinyin. Each read also rebuilds
 * two static lookup maps, one keyed by city name and one keyed by ad code. searchCity depends on
 * an earlier getCityList call having filled the name map. getCityByAdCode loads the maps itself
 * through the application instance when they are absent.
 */
package com.cydavan.mall.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.BaseApplication;
import com.cydavan.mall.custom.citypicker.model.City;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CityLoader {

    /**
     * Name to city. A name that appears more than once keeps the last city in pinyin order.
     */
    private static Map<String, City> cityCacheMap;

    /**
     * Ad code to city, with the same last-wins rule for repeated codes.
     */
    private static Map<String, City> cityAdCodeMap;


    public static List<City> getCityList(Context context) {
        try (InputStream inputStream = context.getAssets().open("city.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder sb = new StringBuilder();
            String line = null;
            // Lines are joined back together with newlines so the whole asset can be parsed as one
            // JSON array.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            sb.trimToSize();

            List<City> resultList = JSON.parseArray(sb.toString(), City.class);

            // Compares pinyin strings with String.compareTo, which is case-sensitive and
            // lexicographic.
            Collections.sort(resultList, new Comparator<City>() {
                @Override
                public int compare(City o1, City o2) {
                    return (o1.getPinyin().compareTo(o2.getPinyin()));
                }
            });

            // Fresh maps replace the previous ones on every load, so stale entries never carry
            // over.
            cityCacheMap = new HashMap<>();
            cityAdCodeMap = new HashMap<>();

            for (City city : resultList) {
                cityCacheMap.put(city.getName(), city);
                cityAdCodeMap.put(city.getAdCode(), city);
            }
            return resultList;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<City> searchCity(String search) {
        List<City> result = new ArrayList<>();
        Set<String> keys = cityCacheMap.keySet();
        for (String k : keys) {
            // Substring match on city names: a search for "州" returns every city whose name
            // contains that character, in hash-map order.
            if (k.contains(search)) {
                result.add(cityCacheMap.get(k));
            }
        }
        return result;
    }

    public static City getCityByAdCode(String adCode) {
        if (cityAdCodeMap == null) {
            getCityList(BaseApplication.getInstance());
        }
        Set<String> keys = cityAdCodeMap.keySet();
        for (String k : keys) {
            // Returns the first code, in hash-map iteration order, that contains adCode as a
            // substring. An exact match is not required.
            if (k.contains(adCode)) {
                return cityAdCodeMap.get(k);
            }
        }
        return null;
    }

}
