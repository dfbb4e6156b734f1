/*
 * Runs the address flows: listing, adding through the region picker, editing, deleting, setting a
 * default, rejecting incomplete forms, and returning a chosen address to checkout. Each test
 * reaches SiteActivity and works on its ListView. It drives the picker's wheels with synthetic
 * drags and then checks the area ids and flags stored in the backend. The tall-screen qualifier
 * keeps every row laid out, so list child indexes match data positions.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.Add_ChangeAddressActivity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.SiteActivity;
import com.garterex.lidushangcheng.model.AddressList;
import com.garterex.lidushangcheng.widget.CityPicker;
import com.garterex.lidushangcheng.widget.ScrollerNumberPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lidu.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 收货地址: 会员中心 "收货地址" 一行 -> SiteActivity, 新增/修改 (Add_ChangeAddressActivity + AddressDialog), 删除, 设默认
 * (屏幕高些, 四条地址都看得见)
 */
@Config(qualifiers = "h1600dp")
public class AddressTest extends AppTestBase {

    /**
     * These fields are set by openSitesFromMine or by the checkout test, and every helper below
     * that reads rows uses them.
     */
    private ActivityController<SiteActivity> site;
    private ListView list;

    @Test
    public void listAddEditDeleteAndSetDefault() {
        // The member starts with one address.
        openSitesFromMine();
        waitForRows(1);
        assertTrue(texts(site.get()).contains("浙江省杭州市西湖区文三路100号"));

        // 新增: 广东省 深圳市 南山区
        Add_ChangeAddressActivity add = openAdd();
        // The form is filled before the region is picked, so save only waits for the activity to
        // finish.
        fill(add, "李四", "13900001111", "科技园1号");
        CityPicker picker = openPicker(add);
        // Province and city changes reload the wheels below them, so each drag waits for the
        // district wheel to show its new first entry before the next wheel is moved.
        drag(picker, R.id.province, 2);
        waitForDistrict(picker, "越秀区");
        drag(picker, R.id.city, 1);
        waitForDistrict(picker, "福田区");
        drag(picker, R.id.couny, 1);
        pickerConfirm();
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.tv_choice_address)).getText().toString());
        save(add);
        // New addresses are appended, so the one just added is at index 1 and is not the default.
        Store.Address added = member().addresses.get(1);
        assertEquals("440305", added.chinaAreaId);
        assertEquals("广东省深圳市南山区", added.areaName);
        assertEquals("0", added.isDefault);
        back();
        waitForRows(2);
        assertTrue(texts(site.get()).contains("广东省深圳市南山区科技园1号"));

        // 设为默认
        click(row(1).findViewById(R.id.site_check));
        // Ticking the second row's box makes it the only default, in the UI and in the backend.
        waitForBoxes(false, true);
        assertEquals("1", added.isDefault);
        assertEquals("0", member().addresses.get(0).isDefault);

        // 修改: 带着这一条打开编辑
        click(row(1).findViewById(R.id.site_compile));
        // The edit screen opens filled with the chosen row, and saving keeps the area id it
        // already had.
        Add_ChangeAddressActivity edit = next(site.get(), Add_ChangeAddressActivity.class).get();
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("李小四");
        save(edit);
        assertEquals("李小四", added.receiverName);
        assertEquals("440305", added.chinaAreaId);
        back();
        // 等重新拉到的列表 (默认的在前)
        MineTest.waitShown(list, "李小四");
        // After the reload the default address is listed first, so the edited one is now row 0.
        waitForRows(2);
        assertEquals("李小四", ((TextView) row(0).findViewById(R.id.site_name)).getText().toString());

        // 删除原来那条 (不是默认的)
        click(row(1).findViewById(R.id.site_delete));
        // Confirms the delete dialog; the default address must survive.
        confirm();
        waitForRows(1);
        assertEquals(1, member().addresses.size());
        assertEquals("1", added.isDefault);
    }

    @Test
    public void refusedFormsCancelAndPickerIds() {
        openSitesFromMine();
        waitForRows(1);

        // 缺收货人或地区: 不发出去
        Add_ChangeAddressActivity add = openAdd();
        // An empty name is rejected with a toast and no request. In the second try, no region has
        // been picked yet, so the same toast appears.
        fill(add, "", "13900001111", "科技园1号");
        click(add.findViewById(R.id.bt_confirm));
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());
        fill(add, "李四", "13900001111", "科技园1号");
        click(add.findViewById(R.id.bt_confirm));
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());
        // settle lets any pending work finish before the store is checked, to show nothing was
        // sent.
        settle();
        assertEquals(1, member().addresses.size());
        // back(null) finishes the screen and leaves the same path as pressing back.
        add.back(null);

        // 先选海淀区再换省: 存的是显示的上城区, 不是新省的第三个区
        add = openAdd();
        fill(add, "王五", "13900002222", "一号");
        CityPicker picker = openPicker(add);
        // The district is chosen first and the province changed after it; the saved id must belong
        // to the district now shown, not to the third district of the new province.
        drag(picker, R.id.couny, 2);
        drag(picker, R.id.province, 1);
        waitForDistrict(picker, "上城区");
        pickerConfirm();
        save(add);
        assertEquals("330102", member().addresses.get(1).chinaAreaId);

        // 先选西湖区再换市: 存的是海曙区
        add = openAdd();
        fill(add, "赵六", "13900003333", "二号");
        picker = openPicker(add);
        drag(picker, R.id.province, 1);
        waitForDistrict(picker, "上城区");
        // Changing the city after choosing a district must likewise store the district shown after
        // the reload.
        drag(picker, R.id.couny, 1);
        drag(picker, R.id.city, 1);
        waitForDistrict(picker, "海曙区");
        pickerConfirm();
        save(add);
        assertEquals("330203", member().addresses.get(2).chinaAreaId);

        // 只有一级的省: 存的是省的 id
        add = openAdd();
        fill(add, "孙七", "13900004444", "三号");
        // This province has no lower levels, so the province's own id and name are saved.
        drag(openPicker(add), R.id.province, 3);
        pickerConfirm();
        save(add);
        assertEquals("4000033", member().addresses.get(3).chinaAreaId);
        assertEquals("香港特别行政区", member().addresses.get(3).areaName);
    }

    @Test
    public void checkoutTakesTheChosenAddress() {
        login();
        // Adds a second, non-default address straight into the store before the list loads.
        Store.Address second = new Store.Address();
        second.addressId = "2";
        second.receiverName = "李四";
        second.mobile = "13900001111";
        second.chinaAreaId = "440305";
        second.areaName = "广东省深圳市南山区";
        second.detailAddress = "科技园1号";
        second.isDefault = "0";
        member().addresses.add(second);
        // 结算页点地址一行时的 intent
        site = Robolectric.buildActivity(SiteActivity.class,
                new Intent().putExtra("who", "SettlementOrderActivity")).setup();
        // The who extra marks SiteActivity as opened from settlement, so clicking a row returns it
        // instead of editing it.
        list = (ListView) site.get().findViewById(R.id.site_list);
        waitForRows(2);
        // The screen must finish with RESULT_OK and hand back the clicked address inside a bundle
        // under the key "address".
        list.performItemClick(row(1), 1, 1);
        assertTrue(site.get().isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(site.get()).getResultCode());
        AddressList.InfoBean.AddressListBean chosen = (AddressList.InfoBean.AddressListBean) Shadows.shadowOf(site.get())
                .getResultIntent().getBundleExtra("address").getSerializable("address");
        assertEquals("2", chosen.getAddressId());
        assertEquals("广东省深圳市南山区", chosen.getAreaName());
    }

    // ---- 小工具 ----

    private void openSitesFromMine() {
        // Logs in and waits for the member centre before opening the address list.
        login();
        // 等会员信息到了 (名字一开始就是显示的, 空的)
        MainActivity_shop main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_site));
        site = next(main, SiteActivity.class);
        list = (ListView) site.get().findViewById(R.id.site_list);
    }

    /**
     * All addresses belong to member "1001" in the store.
     */
    private Store.Member member() {
        return backend.store.members.get("1001");
    }

    private Add_ChangeAddressActivity openAdd() {
        // Opens an empty add form from the list's button.
        click(site.get().findViewById(R.id.site_button));
        return next(site.get(), Add_ChangeAddressActivity.class).get();
    }

    /** 编辑页关掉后回到地址列表 */
    private void back() {
        // Pausing and resuming SiteActivity makes it load the list again after the edit screen
        // closes.
        site.pause().resume();
    }

    /**
     * Always sets all three text fields, so passing "" clears a field.
     */
    private static void fill(Activity a, String name, String phone, String detail) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_address)).setText(detail);
    }

    /**
     * Saving counts as done once the form activity is finishing.
     */
    private static void save(final Activity a) {
        click(a.findViewById(R.id.bt_confirm));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return a.isFinishing();
            }
        });
    }

    /**
     * The picker dialog loads its data after it opens, so this waits until the city code is set
     * before any wheel is dragged.
     */
    private static CityPicker openPicker(Activity a) {
        click(a.findViewById(R.id.tv_choice_address));
        Dialog d = ShadowDialog.getLatestDialog();
        final CityPicker picker = (CityPicker) d.findViewById(R.id.cp_address);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return picker.getCity_code_string() != null;
            }
        });
        return picker;
    }

    /** 把一个滚轮往上拖 rows 行后松手 */
    private static void drag(CityPicker picker, int wheel, int rows) {
        ScrollerNumberPicker p = (ScrollerNumberPicker) picker.findViewById(wheel);
        // Moves the finger up by rows × 40 dp. For example, at density 2 with rows = 2, y = 100 −
        // 160 = −60, which gives an offset of −160 and moves the selection forward two rows when
        // released.
        float y = 100 - rows * 40 * p.getResources().getDisplayMetrics().density;
        p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y, 0));
        // tick runs pending work so the wheel's end-of-selection callback is handled before the
        // next step.
        tick();
    }

    private static void waitForDistrict(CityPicker picker, final String first) {
        final ScrollerNumberPicker p = (ScrollerNumberPicker) picker.findViewById(R.id.couny);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // Compares the district wheel's selected text, which is the row at the centre.
                return first.equals(p.getSelectedText());
            }
        });
    }

    private static void pickerConfirm() {
        // Confirms the picker dialog with its confirm text view.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_address_confirm));
    }

    private static void confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the positive button of the latest AlertDialog.
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private void waitForRows(final int n) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // Both the adapter count and the laid-out child count must match, so rows are
                // bound and not just counted.
                return list.getAdapter() != null && list.getAdapter().getCount() == n && list.getChildCount() == n;
            }
        });
    }

    private View row(int i) {
        // getChildAt indexes laid-out children, which match data positions only while every row
        // fits on screen.
        return list.getChildAt(i);
    }

    /** 等各行的默认勾选成为 expected */
    private void waitForBoxes(final boolean... expected) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // A different number of rows fails the wait until the list settles.
                if (list.getChildCount() != expected.length) {
                    return false;
                }
                for (int i = 0; i < expected.length; i++) {
                    if (((CheckBox) row(i).findViewById(R.id.site_check)).isChecked() != expected[i]) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
