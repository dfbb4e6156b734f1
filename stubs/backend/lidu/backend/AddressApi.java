package lidu.backend;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址和省市区数据. 地址存在会员身上 (Store.Member.addresses), 省市区来自 data/areas.json.
 * 读者: SiteActivity, SiteAdapter, Add_ChangeAddressActivity, CityPicker (AddressDialog 里), SettlementOrderActivity.
 */
public class AddressApi {

    /** 省市区的一级; 没有下级的就是可选的末级 */
    static class Area {
        String id;
        String name;
        List<Area> children = new ArrayList<Area>();
    }

    public static void install(final Backend b) {
        final Store store = b.store;
        final List<Area> provinces = loadAreas();
        final Map<String, Area> byId = new HashMap<String, Area>();
        final Map<String, String> names = new HashMap<String, String>();
        index(provinces, "", byId, names);

        // 省市区: 不带 pid 为全部省, 带 pid 为它的下级 (没有则为空表); CityPicker 读 chinaAreaId/areaName
        b.on("/receiveAddr/getKVAreaByPId", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                String pid = req.param("pid", "");
                List<Area> list = pid.length() == 0 ? provinces
                        : byId.containsKey(pid) ? byId.get(pid).children : new ArrayList<Area>();
                List<Object> info = new ArrayList<Object>();
                for (Area a : list) {
                    info.add(Backend.map("chinaAreaId", a.id, "areaName", a.name));
                }
                return Backend.ok(info);
            }
        });

        // 地址列表: 默认地址在前; "1" 请先登录 (SiteActivity), 没有地址为 "3"
        b.on("/receiveAddr/getAddrListInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                if (m.addresses.isEmpty()) {
                    return Backend.result("3", "暂无收货地址");
                }
                List<Store.Address> all = new ArrayList<Store.Address>();
                for (Store.Address a : m.addresses) {
                    all.add("1".equals(a.isDefault) ? 0 : all.size(), a);
                }
                int rows = Math.max(1, req.intParam("rows", 10));
                int from = (Math.max(1, req.intParam("page", 1)) - 1) * rows;
                List<Store.Address> page = all.subList(Math.min(from, all.size()), Math.min(from + rows, all.size()));
                return Backend.ok(Backend.map("count", String.valueOf(all.size()), "addressList", page));
            }
        });

        b.on("/receiveAddr/saveAddress", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("3", "请先登录");
                }
                Store.Address a = new Store.Address();
                a.addressId = store.nextId();
                a.IDNumber = "";
                String refused = fill(req, a, byId, names);
                if (refused != null) {
                    return Backend.result("1", refused);
                }
                m.addresses.add(a);
                setDefault(m, a, m.addresses.size() == 1 || "1".equals(a.isDefault));
                return Backend.ok("保存成功");
            }
        });

        // 修改地址, 也用来设默认地址 (SiteAdapter 整条带 isDefault=1 发来)
        b.on("/receiveAddr/updateAddress", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("3", "请先登录");
                }
                Store.Address a = find(m, req.param("addressId", ""));
                if (a == null) {
                    return Backend.result("1", "地址不存在");
                }
                Store.Address changed = new Store.Address();
                String refused = fill(req, changed, byId, names);
                if (refused != null) {
                    return Backend.result("1", refused);
                }
                a.receiverName = changed.receiverName;
                a.mobile = changed.mobile;
                a.chinaAreaId = changed.chinaAreaId;
                a.areaName = changed.areaName;
                a.detailAddress = changed.detailAddress;
                setDefault(m, a, "1".equals(changed.isDefault));
                return Backend.ok("设置成功");
            }
        });

        // 删除地址: "3" 请先登录 (SiteAdapter); 默认地址由应用另行设给剩下的第一个
        b.on("/receiveAddr/deleteAddress", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("3", "请先登录");
                }
                Store.Address a = find(m, req.param("addressId", ""));
                if (a == null) {
                    return Backend.result("1", "地址不存在");
                }
                m.addresses.remove(a);
                return Backend.ok("删除成功");
            }
        });
    }

    /** 从请求填地址; 缺收货人, 电话, 或地区不是末级时返回拒绝的原因 */
    static String fill(Req req, Store.Address a, Map<String, Area> byId, Map<String, String> names) {
        a.receiverName = req.param("receiverName", "").trim();
        a.mobile = req.param("mobile", "").trim();
        a.chinaAreaId = req.param("chinaAreaId", "");
        a.detailAddress = req.param("detailAddress", "");
        a.isDefault = "1".equals(req.param("isDefault")) ? "1" : "0";
        if (a.receiverName.length() == 0 || a.mobile.length() == 0) {
            return "请填写收货人和手机号";
        }
        Area area = byId.get(a.chinaAreaId);
        if (area == null || !area.children.isEmpty()) {
            return "请选择城市及县区";
        }
        a.areaName = names.get(a.chinaAreaId);
        return null;
    }

    static Store.Address find(Store.Member m, String id) {
        for (Store.Address a : m.addresses) {
            if (a.addressId.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** isDefault 为真时 a 成为唯一的默认地址, 否则只取消 a 的默认 */
    static void setDefault(Store.Member m, Store.Address a, boolean isDefault) {
        for (Store.Address other : m.addresses) {
            if (isDefault || other == a) {
                other.isDefault = isDefault && other == a ? "1" : "0";
            }
        }
    }

    /** 地区 id -> 地区, 地区 id -> 省市区连起来的全名 (一级的省只有省名) */
    static void index(List<Area> list, String prefix, Map<String, Area> byId, Map<String, String> names) {
        for (Area a : list) {
            byId.put(a.id, a);
            names.put(a.id, prefix + a.name);
            index(a.children, prefix + a.name, byId, names);
        }
    }

    static List<Area> loadAreas() {
        InputStream in = AddressApi.class.getResourceAsStream("data/areas.json");
        try {
            return Backend.GSON.fromJson(new String(Req.readAll(in), Backend.UTF8),
                    new TypeToken<List<Area>>() {}.getType());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
