/*
 * Shows a three-wheel picker for province, city and district and loads it level by level from one
 * URL constant, GETAREABYID. A request without pid returns the top level, and a pid returns the
 * children of that area. Once the view finishes inflating, getaddressinfo chains requests for the
 * provinces, the first province's cities and the first city's districts; setaddressinfo then fills
 * the wheels and attaches listeners. When a wheel stops, its listener posts a message to mHandler.
 * The handler fetches the lower level, caches it in city_map or couny_map keyed by parent id,
 * refreshes the lower wheels, sets city_code_string and posts REFRESH_VIEW to tell the
 * OnSelectingListener.
 */
package com.garterex.lidushangcheng.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.AddressJson;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.CitycodeUtil;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CityPicker extends LinearLayout {
    private OnSelectingListener onSelectingListener;
    /**
     * Message codes for mHandler: REFRESH_VIEW notifies the listener, and the other three react to
     * the province, city or district wheel stopping.
     */
    private static final int REFRESH_VIEW = 0;
    private static final int REFRESH_PROVINCE = 1;
    private static final int REFRESH_CITY = 2;
    private static final int REFRESH_COUNTRY = 3;
    private ScrollerNumberPicker provincePicker;
    private ScrollerNumberPicker cityPicker;
    private ScrollerNumberPicker counyPicker;
    private Context context;
    /**
     * Last settled index of each wheel; the handler reads these to choose which ids to fetch and
     * which code to report.
     */
    private int tempProvinceIndex = 0;//省
    private int temCityIndex = 0;//市
    private int tempCounyIndex = 0;//县
    private List<AddressJson.InfoBean> province_list = new ArrayList<>();
    /**
     * Cities keyed by province id and districts keyed by city id. Entries are added or overwritten
     * as levels are fetched and are never removed.
     */
    private HashMap<String, List<AddressJson.InfoBean>> city_map = new HashMap<String, List<AddressJson.InfoBean>>();
    private HashMap<String, List<AddressJson.InfoBean>> couny_map = new HashMap<String, List<AddressJson.InfoBean>>();

    private String city_string;//邮寄信息
    /**
     * Id of the area currently chosen, returned by getCity_code_string; null until the first
     * district list arrives.
     */
    private String city_code_string;//邮寄信息
    private CitycodeUtil citycodeUtil;

    /**
     * onFinishInflate, which starts loading, runs only when the view is inflated from a layout, so
     * an instance built in code with this constructor leaves its wheels unset.
     */
    public CityPicker(Context context) {
        super(context);
        this.context = context;
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Inflates the three wheels into this layout, then nests the requests because each level needs
     * an id from the one before. The provinces give the first province id, its cities give the
     * first city id, and that city's districts give the starting code. setaddressinfo runs only
     * after all three replies, so the wheels stay empty if any request fails.
     */
    private void getaddressinfo() {
        LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
        citycodeUtil = CitycodeUtil.getSingleton();
        provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
        cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
        counyPicker = (ScrollerNumberPicker) findViewById(R.id.couny);
        OkHttpUtils.post().url(TotalURLs_1.GETAREABYID).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                AddressJson addressJson = new Gson().fromJson(response, AddressJson.class);
                province_list = addressJson.getInfo();
                LogUtil.e("省會:" + response);

                OkHttpUtils.post().addParams("pid", province_list.get(0).getId()).url(TotalURLs_1.GETAREABYID).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        AddressJson addressJson = new Gson().fromJson(response, AddressJson.class);
                        city_map.put(province_list.get(0).getId(), addressJson.getInfo());

                        final String pid = city_map.get(province_list.get(0).getId()).get(0).getId();
                        LogUtil.e("城市:" + response);

                        OkHttpUtils.post().addParams("pid", pid).url(TotalURLs_1.GETAREABYID).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {

                                AddressJson addressJson = new Gson().fromJson(response, AddressJson.class);
                                couny_map.put(pid, addressJson.getInfo());
                                // The first district's id becomes the starting code, matching the
                                // index 0 that setaddressinfo selects on every wheel.
                                city_code_string = addressJson.getInfo().get(0).getId();
                                LogUtil.e("城区:" + response);
                                setaddressinfo();

                            }
                        });

                    }
                });
            }
        });

    }

    private void setaddressinfo() {
        provincePicker.setData(citycodeUtil.getProvince(province_list));
        cityPicker.setData(citycodeUtil.getCity(city_map, citycodeUtil.getProvince_list_code().get(0)));
        counyPicker.setData(citycodeUtil.getCouny(couny_map, citycodeUtil.getCity_list_code().get(0)));

        provincePicker.setDefault(0);
        cityPicker.setDefault(0);
        counyPicker.setDefault(0);

        // While one wheel scrolls, its selecting callback disables the other two, and endSelect
        // enables them again, so only one level changes at a time.
        provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            /* 滚动结束 */
            @Override
            public void endSelect(int id, String text) {
                cityPicker.setEnable(true);
                counyPicker.setEnable(true);

                String pid = province_list.get(id).getId();
                // 4000033 and 4000034 have no lower levels. The city and district wheels both show
                // the province name, no request is sent, and the province id is the code.
                if("4000033".equals(pid)||"4000034".equals(pid)){
                    // 这两个省份只有一级，市和区直接显示省名
                    city_code_string = pid;
                    ArrayList<String> pro = new ArrayList<String>();
                    pro.add(citycodeUtil.getProvince(province_list).get(id));
                    cityPicker.setData(pro);
                    counyPicker.setData(pro);

                    cityPicker.setDefault(0);
                    counyPicker.setDefault(0);

                    // The index is stored without sending a refresh message, so no request and no
                    // REFRESH_VIEW follow for these two ids.
                    tempProvinceIndex = id;
                }else {
                    if(text==null||text.equals("")){
                        return;
                    }
                    // A refresh is sent only when the index changed and both lower wheels show
                    // text. If either wheel is empty, the method returns before tempProvinceIndex
                    // is stored.
                    if (tempProvinceIndex != id) {
                        String selectDay = cityPicker.getSelectedText();
                        if (selectDay == null || selectDay.equals("")) {
                            return;
                        }
                        String selectMonth = counyPicker.getSelectedText();
                        if (selectMonth == null || selectMonth.equals("")) {
                            return;
                        }

                        tempProvinceIndex = id;
                        mHandler.sendEmptyMessage(REFRESH_PROVINCE);
                    }
                    tempProvinceIndex = id;
                }
            }

            @Override
            public void selecting(int id, String text) {
                cityPicker.setEnable(false);
                counyPicker.setEnable(false);
            }
        });

        cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

            /* 滚动结束 */
            @Override
            public void endSelect(int id, String text) {
                if (TextUtils.isEmpty(text)) {
                } else {
                    LogUtil.e(text);
                    counyPicker.setEnable(true);
                    provincePicker.setEnable(true);
                    String pid = province_list.get(tempProvinceIndex).getId();
                    // Under 4000032 the district wheel holds only the chosen city's name and that
                    // city's id becomes the code, so no request is made.
                    if ("4000032".equals(pid)) {
                        // 该省份没有区一级，区直接显示所选城市名
                        ArrayList<String> pro = new ArrayList<String>();
                        pro.add(city_map.get(province_list.get(tempProvinceIndex).getId()).get(id).getCity_name());
                        counyPicker.setData(pro);
                        counyPicker.setDefault(0);
                        temCityIndex = id;
                        city_code_string = city_map.get(pid).get(id).getId();

                    } else {
                        // For other provinces the district list must be fetched; the refresh is
                        // skipped while either other wheel shows no text.
                        String selectDay = provincePicker.getSelectedText();
                        if (TextUtils.isEmpty(selectDay)) {
                            return;
                        }
                        String selectMonth = counyPicker.getSelectedText();
                        if (TextUtils.isEmpty(selectMonth)) {
                            return;
                        }

                        temCityIndex = id;
                        // Unlike the province and district wheels, this sends a refresh on every
                        // stop, even when the index is the same.
                        mHandler.sendEmptyMessage(REFRESH_CITY);
                    }


                }

            }

            @Override
            public void selecting(int id, String text) {
                counyPicker.setEnable(false);
                provincePicker.setEnable(false);
            }
        });

        counyPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            /* 滚动结束 */
            @Override
            public void endSelect(int id, String text) {
                cityPicker.setEnable(true);
                provincePicker.setEnable(true);
                LogUtil.e("countryId:" + id + text);
                if(text==null||text.equals("")){
                    return;
                }
                // Only a changed index sends REFRESH_COUNTRY, so the code is not read again when
                // the wheel settles on the same district.
                if (tempCounyIndex != id) {
                    String selectDay = provincePicker.getSelectedText();
                    if (selectDay == null || selectDay.equals("")) {
                        return;
                    }
                    String selectMonth = cityPicker.getSelectedText();
                    if (selectMonth == null || selectMonth.equals("")) {
                        return;
                    }

                    tempCounyIndex = id;
                    mHandler.sendEmptyMessage(REFRESH_COUNTRY);
                }
                tempCounyIndex = id;

            }

            @Override
            public void selecting(int id, String text) {
                cityPicker.setEnable(false);
                provincePicker.setEnable(false);
            }
        });

    }

    /**
     * Created in the field initializer, so it is bound to the looper of the thread that constructs
     * the view.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_VIEW:

                    if (onSelectingListener != null) {
                        onSelectingListener.selected(true);
                    }
                    break;
                case REFRESH_PROVINCE:
                    // The province id is read once here. When the reply arrives, the list is
                    // cached but kept off the wheel if the selection has since moved to another
                    // province.
                    final String provinceId = province_list.get(tempProvinceIndex).getId();
                    OkHttpUtils.post().addParams("pid", provinceId).url(TotalURLs_1.GETAREABYID).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            AddressJson addressJson = new Gson().fromJson(response, AddressJson.class);
                            if (addressJson.getInfo().size() == 0) {
                                return;
                            }
                            city_map.put(provinceId, addressJson.getInfo());
                            if (!provinceId.equals(province_list.get(tempProvinceIndex).getId())) {
                                return;
                            }
                            cityPicker.setData(citycodeUtil.getCity(city_map, citycodeUtil.getProvince_list_code().get(tempProvinceIndex)));
                            cityPicker.setDefault(0);

                            // 4000032 has no district level, so the district wheel takes one city
                            // name and the first city's id becomes the code.
                            if("4000032".equals(province_list.get(tempProvinceIndex).getId())){
                                ArrayList<String> pro = new ArrayList<String>();
                                pro.add(city_map.get(province_list.get(tempProvinceIndex).getId()).get(id).getCity_name());
                                counyPicker.setData(pro);
                                counyPicker.setDefault(0);
                                city_code_string = city_map.get(provinceId).get(0).getId();
                            }else {
                                LogUtil.e("城市:" + response);

                                // For other provinces the first city's districts are fetched,
                                // because the city wheel was just reset to index 0.
                                final String pid = city_map.get(province_list.get(tempProvinceIndex).getId()).get(0).getId();

                                OkHttpUtils.post().addParams("pid", pid).url(TotalURLs_1.GETAREABYID).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {

                                        AddressJson addressJson = new Gson().fromJson(response, AddressJson.class);
                                        if (addressJson.getInfo().size() == 0) {
                                            return;
                                        }
                                        try {
                                            couny_map.put(pid, addressJson.getInfo());
                                            counyPicker.setData(citycodeUtil.getCouny(couny_map, citycodeUtil.getCity_list_code().get(0)));

                                            counyPicker.setDefault(0);
                                            // Resetting tempCounyIndex keeps the district wheel's
                                            // change check in line with the index 0 just shown.
                                            tempCounyIndex = 0;
                                            city_code_string = citycodeUtil.getCouny_list_code().get(0);
                                            LogUtil.e("城区:" + response + "city_code_string" + city_code_string);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        }
                    });
                    //重新设置省份
                    int lastDay = Integer.valueOf(provincePicker.getListSize());
                    if (tempProvinceIndex > lastDay) {
                        provincePicker.setDefault(lastDay - 1);
                    }
                    // REFRESH_VIEW is queued before the replies arrive, so the listener can run
                    // while city_code_string still holds the previous area.
                    mHandler.sendEmptyMessage(REFRESH_VIEW);
                    break;
                case REFRESH_CITY:
                    try {
                        // Looks up the selected city's id in the province's cached city list. If
                        // that lookup throws, the catch below ends the refresh without a request
                        // or REFRESH_VIEW.
                        final String pid = city_map.get(province_list.get(tempProvinceIndex).getId()).get(temCityIndex).getId();
                        OkHttpUtils.post().addParams("pid", pid).url(TotalURLs_1.GETAREABYID).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {

                                AddressJson addressJson = new Gson().fromJson(response, AddressJson.class);

                                if (addressJson.getInfo().size() == 0) {
                                    return;
                                }
                                try {
                                    couny_map.put(pid, addressJson.getInfo());
                                    // The district list is read through the city code at
                                    // temCityIndex as it stands when the reply arrives.
                                    counyPicker.setData(citycodeUtil.getCouny(couny_map, citycodeUtil.getCity_list_code().get(temCityIndex)));

                                    counyPicker.setDefault(0);
                                    tempCounyIndex = 0;
                                    city_code_string = citycodeUtil.getCouny_list_code().get(0);
                                    LogUtil.e("城区:" + response + "city_code_string" + city_code_string);
                                } catch (Exception e) {
                                }
                            }
                        });

                        if (temCityIndex > Integer.valueOf(cityPicker.getListSize())) {
                            cityPicker.setDefault(Integer.valueOf(cityPicker.getListSize()) - 1);
                        }
                        mHandler.sendEmptyMessage(REFRESH_VIEW);

                    } catch (Exception e) {
                    }

                    break;
                case REFRESH_COUNTRY:
                    // For 4000032, 4000033 and 4000034 the code was already set by the province or
                    // city listener, so only other provinces take the district code at
                    // tempCounyIndex.
                    String provinceCode = province_list.get(tempProvinceIndex).getId();
                    if (!"4000032".equals(provinceCode) && !"4000033".equals(provinceCode) && !"4000034".equals(provinceCode)) {
                        city_code_string = citycodeUtil.getCouny_list_code().get(tempCounyIndex);
                    }

                    if (tempCounyIndex > Integer.valueOf(counyPicker.getListSize())) {
                        counyPicker.setDefault(Integer.valueOf(counyPicker.getListSize()) - 1);
                    }
                    mHandler.sendEmptyMessage(REFRESH_VIEW);

                    break;
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getaddressinfo();
    }


    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

    /**
     * Null until the first district reply. After a wheel change it updates only once the matching
     * request answers.
     */
    public String getCity_code_string() {

        return city_code_string;
    }

    /**
     * Joins the three selected texts with no separator, so "A", "B" and "C" give "ABC". For
     * 4000033 and 4000034 the province name appears three times, because both lower wheels repeat
     * it. Needs the wheels created by onFinishInflate.
     */
    public String getCity_string() {
        city_string = provincePicker.getSelectedText() + cityPicker.getSelectedText() + counyPicker.getSelectedText();
        return city_string;
    }

    /**
     * Receives selected(true) each time mHandler handles REFRESH_VIEW, which follows a province,
     * city or district refresh.
     */
    public interface OnSelectingListener {

        public void selected(boolean selected);

    }


}
