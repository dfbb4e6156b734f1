/*
 * Turns address beans into parallel lists for a three-level picker. Each get method returns
 * display names and, in the same pass, replaces the matching id list, so index i of the names and
 * of the ids comes from the same bean. Cities and districts are looked up in one map keyed by the
 * parent id. A caller reads an id by position from the code list after the matching get call, and
 * the next call at that level replaces those ids.
 */
package com.garterex.lidushangcheng.utils;

import com.garterex.lidushangcheng.model.AddressJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 省市区选择器的数据: 名称列表给滚轮显示, 对应的 id 列表按同样顺序保存
 */
public class CitycodeUtil {

    /**
     * Created on the first getSingleton call and then kept in this static field, so every caller
     * shares the same id lists.
     */
    private static CitycodeUtil model;

    private ArrayList<String> province_list_code = new ArrayList<String>();
    private ArrayList<String> city_list_code = new ArrayList<String>();
    private ArrayList<String> couny_list_code = new ArrayList<String>();

    private CitycodeUtil() {
    }

    public static CitycodeUtil getSingleton() {
        if (model == null) {
            model = new CitycodeUtil();
        }
        return model;
    }

    /** 省名称, 同时记下省 id */
    public ArrayList<String> getProvince(List<AddressJson.InfoBean> provinceList) {
        // A new list rather than clear(), so a list handed out earlier by getProvince_list_code
        // keeps its old ids.
        province_list_code = new ArrayList<String>();
        return names(provinceList, province_list_code);
    }

    /** 某省(provinceCode)下的市名称, 同时记下市 id */
    public ArrayList<String> getCity(HashMap<String, List<AddressJson.InfoBean>> cityHashMap, String provinceCode) {
        city_list_code = new ArrayList<String>();
        // An unknown province code gets null from the map, so both the names and the ids come back
        // empty.
        return names(cityHashMap.get(provinceCode), city_list_code);
    }

    /** 某市(cityCode)下的区县名称, 同时记下区县 id */
    public ArrayList<String> getCouny(HashMap<String, List<AddressJson.InfoBean>> cityHashMap, String cityCode) {
        couny_list_code = new ArrayList<String>();
        return names(cityHashMap.get(cityCode), couny_list_code);
    }

    /**
     * Fills codes in place and returns a fresh names list; a null list yields two empty lists.
     */
    private ArrayList<String> names(List<AddressJson.InfoBean> list, ArrayList<String> codes) {
        ArrayList<String> names = new ArrayList<String>();
        if (list != null) {
            for (AddressJson.InfoBean bean : list) {
                names.add(bean.getCity_name());
                // Name and id are added together, so both lists keep the same length and order.
                // For example, beans (X, 11) and (Y, 12) give names [X, Y] and ids [11, 12].
                codes.add(bean.getId());
            }
        }
        return names;
    }

    /**
     * Returns the live list from the last getProvince call, not a copy.
     */
    public ArrayList<String> getProvince_list_code() {
        return province_list_code;
    }

    public ArrayList<String> getCity_list_code() {
        return city_list_code;
    }

    public ArrayList<String> getCouny_list_code() {
        return couny_list_code;
    }
}
