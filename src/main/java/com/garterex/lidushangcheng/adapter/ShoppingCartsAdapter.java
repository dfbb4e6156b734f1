/*
 * Feeds a list view of shopping-cart rows, where each ShoppingCarts entry's type (1 to 6) picks a
 * layout and view holder: store header, goods item, discount-group header, discount-group item,
 * normal item, and an action row. The constructor rewrites the store field so that a header holds
 * the count of rows beneath it and each of those rows holds the header's index. The holders'
 * delete and check callbacks then edit the shared list in place, keep those counts and indexes
 * consistent, and call notifyDataSetChanged. Price totals, deletes and the action row's check are
 * passed on to the caller's ShoppingInterface, and deletes are passed on before the local list
 * changes.
 */
package com.garterex.lidushangcheng.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.ShoppingCarts;
import com.garterex.lidushangcheng.port.ShoppingInterface;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.viewholder.ShoppingBodyHeadHolder;
import com.garterex.lidushangcheng.viewholder.ShoppingBodyHolder;
import com.garterex.lidushangcheng.viewholder.ShoppingBodyManJianHolder;
import com.garterex.lidushangcheng.viewholder.ShoppingHeadHolder;
import com.garterex.lidushangcheng.viewholder.ShoppingNormalHolder;
import com.garterex.lidushangcheng.viewholder.ShoppingParameterHolder;
import com.garterex.lidushangcheng.widget.SwipeLayout;

import java.util.List;

/**
 * 功能 ： 我的购物车条目适配器
 */
public class ShoppingCartsAdapter extends BaseAdapter implements SwipeLayout.OnSwipeStateChangeListener{
    /**
     * Kept by reference, not copied, so every removal and isOpt change made by the callbacks below
     * also shows up in the caller's list.
     */
    private List<ShoppingCarts> list;//购物车集合
    private Context mContext;//上下文
    /**
     * Handed to the goods, discount-item, normal and action-row holders; the store-header and
     * discount-header holders get only the context.
     */
    private Activity mActivity;
    /**
     * Receives priceAll from every holder that has a callback, delete from the item and action
     * rows, and check only from the action row.
     */
    private ShoppingInterface shoppingInterface;//接口

    public ShoppingCartsAdapter(Activity mActivity, Context mContext, List<ShoppingCarts> list,ShoppingInterface shoppingInterface) {
        this.shoppingInterface = shoppingInterface;
        this.mContext = mContext;
        this.mActivity=mActivity;
        this.list=list;

        /** 处理数据,用于子项获取头部数据 */
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getType() == 1) {
                // A header that is last in the list or followed directly by another header is
                // skipped, so its count is left unchanged.
                if (j + 1 < list.size() && list.get(j + 1).getType() != 1) {
                    // Example: a header at 0 with store 2 makes rows 1 and 2 hold store 0. A count
                    // that runs past the end of the list makes list.get throw
                    // IndexOutOfBoundsException.
                    for (int i = 1; i <= list.get(j).getStore(); i++) {
                        list.get(j+i).setStore(j);
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Assumes the list is non-null; only getItem and getItemViewType check for null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list==null?null:list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes once an earlier row is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled convertView always matches this type, because getItemViewType returns the
        // same type value and the list view recycles views by type.
        switch (list.get(position).getType()) {
            case 1://店铺列表
                ShoppingHeadHolder shoppingHolder ;
                if (convertView == null){
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shoppinghead, null);
                    shoppingHolder = new ShoppingHeadHolder(mContext, convertView,new ShoppingInterface() {

                        @Override
                        public void priceAll(String price, String goodsNum, String isOpt, String isHaveQQG, String PTNum, String QQGNum) {
                            shoppingInterface.priceAll(price,goodsNum,isOpt,isHaveQQG,PTNum,QQGNum);
                        }

                        @Override
                        public void delete(int position, int num) {
                        }

                        @Override
                        public void check(int position, String num) {
                            // Sets isOpt on every row the header counts (position+1 up to
                            // position+store), so checking a header selects or clears its whole
                            // store.
                            for (int j = 1; j <=list.get(position).getStore(); j++) {
                                list.get(position+j).setIsOpt(num);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    convertView.setTag(shoppingHolder);
                } else {
                    shoppingHolder =(ShoppingHeadHolder) convertView.getTag();
                }
                // Runs on every call because a recycled holder still shows the data of the row it
                // last displayed.
                shoppingHolder.refreshUI(list.get(position),position);
                break;
            case 2://商品列表
                ShoppingBodyHolder shoppingBodyAdapter;
                if (convertView == null){
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shoppingcart, null);
                    shoppingBodyAdapter = new ShoppingBodyHolder(mActivity,mContext, convertView, new ShoppingInterface() {

                        @Override
                        public void priceAll(String price, String goodsNum, String isOpt, String isHaveQQG, String PTNum, String QQGNum) {
                            shoppingInterface.priceAll(price,goodsNum,isOpt,isHaveQQG,PTNum,QQGNum);
                        }

                        @Override
                        public void delete(int positions, int num) {
                            // Passed on first, so the caller sees positions as it was in the
                            // unmodified list.
                            shoppingInterface.delete(positions,num);
                            // For the last row nothing follows it, so no later indexes need
                            // shifting.
                            if (positions==list.size()-1){
                                // The row above has a null sellerId, so the header keeps other
                                // rows. The header found through this row's store loses one from
                                // its count and only this row is removed.
                                if (list.get(positions-1).getSellerId() ==null ){
                                    list.get(list.get(positions).getStore()).setStore(list.get(list.get(positions).getStore()).getStore()-1);
                                    list.remove(positions);
                                }else {
                                    // Removing the same index twice takes out the row above and
                                    // then this row, because the list shifts left after the first
                                    // removal.
                                    list.remove(positions-1);
                                    list.remove(positions-1);
                                }
                            }else  if (list.get(positions-1).getSellerId() !=null  && (list.get(positions+1).getSellerId() !=null || list.get(positions+1).getType() == 6)){
                                list.remove(positions-1);
                                list.remove(positions-1);
                                // 后面店铺的行: 第几个店铺减一, 店铺头的下标前移两行
                                for (int i = positions-1; i < list.size(); i++) {
                                    if (list.get(i).getType() != 1) {
                                        list.get(i).setStoreNum(list.get(i).getStoreNum() - 1);
                                        list.get(i).setStore(list.get(i).getStore() - 2);
                                    }
                                }
                            }else {
                                // This row's store is its header's index, which is used to lower
                                // that header's count before the row is removed.
                                list.get(list.get(positions).getStore()).setStore(list.get(list.get(positions).getStore()).getStore()-1);/** 修正头部数据 */
                                list.remove(positions);
                                // 后面店铺的行: 店铺头的下标前移一行
                                for (int i = positions; i < list.size(); i++) {
                                    // Only rows whose header lies after the removed row are
                                    // shifted, since rows of the same store point to a smaller
                                    // index. Example: header 0 with items 1 and 2, header 3 with
                                    // item 4. Deleting row 1 sets header 0's count to 1, and item
                                    // 4 moves to index 3 with store 3 becoming 2.
                                    if (list.get(i).getType() != 1 && list.get(i).getStore() > positions) {
                                        list.get(i).setStore(list.get(i).getStore() - 1);
                                    }
                                }
                            }
                            notifyDataSetChanged();
                        }

                        @Override
                        public void check(int position, String num) {
                            // Only rows with a non-null sellerId store the new isOpt value, and
                            // only then is the list redrawn.
                            if (list.get(position).getSellerId()!=null){
                                list.get(position).setIsOpt(num);
                                notifyDataSetChanged();
                            }

                        }
                    });
                    convertView.setTag(shoppingBodyAdapter);
                } else {
                    shoppingBodyAdapter = (ShoppingBodyHolder) convertView.getTag();
                }
                // Passes this adapter, which also implements the swipe-state listener.
                shoppingBodyAdapter.refreshUI(list.get(position),position,this);
                break;
            case 3://满减优惠
                ShoppingBodyHeadHolder shoppingBodyHeadHolder;
                if (convertView == null){
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shoppingbodyhead, null);
                    // Discount headers get no callback, so deleting and checking are not offered
                    // on them.
                    shoppingBodyHeadHolder= new ShoppingBodyHeadHolder(mContext,convertView);
                    convertView.setTag(shoppingBodyHeadHolder);
                } else {
                    shoppingBodyHeadHolder=(ShoppingBodyHeadHolder)convertView.getTag();
                }
                shoppingBodyHeadHolder.refreshUI(list.get(position));
                break;
            case 4://满减商品
                ShoppingBodyManJianHolder shoppingBodyManJian;
                if (convertView == null){
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shoppingmanjianbody, null);
                    shoppingBodyManJian = new ShoppingBodyManJianHolder(mActivity, mContext, convertView, new ShoppingInterface() {

                        @Override
                        public void priceAll(String price, String goodsNum, String isOpt, String isHaveQQG, String PTNum, String QQGNum) {
                            shoppingInterface.priceAll(price,goodsNum,isOpt,isHaveQQG,PTNum,QQGNum);
                        }

                        @Override
                        public void delete(int positions, int num) {
                            shoppingInterface.delete(positions,num);

                            // Discount items sit under a discount header, so the row two above is
                            // checked for the store header's sellerId.
                            if (positions == list.size()-1){
                                // The row two above has a null sellerId, so the store keeps other
                                // rows and its header count drops by one.
                                if (list.get(positions-2).getSellerId() ==null){
                                    list.get(list.get(positions).getStore()).setStore(list.get(list.get(positions).getStore()).getStore()-1);
                                    // 上一行是满减头则连它一起删
                                    if (list.get(positions-1).getRedece() ==null){
                                        list.remove(positions);
                                    }else {
                                        // 满减头也算在店铺头的行数里
                                        list.get(list.get(positions).getStore()).setStore(list.get(list.get(positions).getStore()).getStore()-1);
                                        list.remove(positions-1);
                                        list.remove(positions-1);
                                    }
                                }else {
                                    // Three removals at the same index take out the row two above,
                                    // the discount header and this item.
                                    list.remove(positions-2);
                                    list.remove(positions-2);
                                    list.remove(positions-2);
                                }
                            }else if (list.get(positions-2).getSellerId() !=null &&  (list.get(positions+1).getSellerId() !=null || list.get(positions+1).getType() == 6)){
                                list.remove(positions-2);
                                list.remove(positions-2);
                                list.remove(positions-2);
                                // 后面店铺的行: 第几个店铺减一, 店铺头的下标前移三行
                                for (int i = positions-2; i < list.size(); i++) {
                                    if (list.get(i).getType() != 1) {
                                        list.get(i).setStoreNum(list.get(i).getStoreNum() - 1);
                                        list.get(i).setStore(list.get(i).getStore() - 3);
                                    }
                                }
                            }else {
                                list.get(list.get(positions).getStore()).setStore(list.get(list.get(positions).getStore()).getStore()-1);/** 修正头部数据 */
                                // Only this item is removed when the row above is not a discount
                                // header or when the next row is another "满减" item still under it.
                                if (list.get(positions-1).getRedece() == null || "满减".equals(list.get(positions+1).getItemType())){
                                    list.remove(positions);
                                    // 后面店铺的行: 店铺头的下标前移一行
                                    for (int i = positions; i < list.size(); i++) {
                                        if (list.get(i).getType() != 1 && list.get(i).getStore() > positions) {
                                            list.get(i).setStore(list.get(i).getStore() - 1);
                                        }
                                    }
                                }else {
                                    // 满减头也算在店铺头的行数里
                                    list.get(list.get(positions).getStore()).setStore(list.get(list.get(positions).getStore()).getStore()-1);
                                    // Otherwise this was the only item under its discount header,
                                    // so both rows go and the header count was lowered twice.
                                    list.remove(positions-1);
                                    list.remove(positions-1);
                                    // 后面店铺的行: 店铺头的下标前移两行
                                    for (int i = positions-1; i < list.size(); i++) {
                                        if (list.get(i).getType() != 1 && list.get(i).getStore() > positions) {
                                            list.get(i).setStore(list.get(i).getStore() - 2);
                                        }
                                    }
                                }
                            }

                            notifyDataSetChanged();
                        }

                        @Override
                        public void check(int position, String num) {
                            if (list.get(position).getSellerId()!=null){
                                list.get(position).setIsOpt(num);
                                notifyDataSetChanged();
                            }

                        }
                    });
                    convertView.setTag(shoppingBodyManJian);
                } else {
                    shoppingBodyManJian = (ShoppingBodyManJianHolder) convertView.getTag();
                }
                LogUtil.e(position+"dddddddddddddddddddddddddddddddddddddddd");
                // Passes this adapter, which also implements the swipe-state listener.
                shoppingBodyManJian.refreshUI(list.get(position),position,this);
                break;

            case 5://正常
                ShoppingNormalHolder shoppingNormalAdapter;
                if (convertView == null){
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shoppingnormal, null);
                    shoppingNormalAdapter = new ShoppingNormalHolder(mActivity, mContext, convertView, new ShoppingInterface() {

                        @Override
                        public void priceAll(String price, String goodsNum, String isOpt, String isHaveQQG, String PTNum, String QQGNum) {
                            shoppingInterface.priceAll(price,goodsNum,isOpt,isHaveQQG,PTNum,QQGNum);
                        }

                        @Override
                        public void delete(int  positions, int num) {
                            // Normal rows use the same delete bookkeeping as goods rows: a single
                            // row or a two-row pair is removed, and later rows are shifted to
                            // match.
                            shoppingInterface.delete(positions,num);
                            if (positions==list.size()-1){
                                if (list.get(positions-1).getSellerId() ==null ){
                                    list.get(list.get(positions).getStore()).setStore(list.get((list.get(positions).getStore())).getStore()-1);
                                    list.remove(positions);
                                }else{
                                    list.remove(positions-1);
                                    list.remove(positions-1);
                                }
                            }else if(list.get(positions-1).getSellerId() !=null  && (list.get(positions+1).getSellerId() !=null || list.get(positions+1).getType() == 6)){
                                list.remove(positions-1);
                                list.remove(positions-1);
                                // 后面店铺的行: 第几个店铺减一, 店铺头的下标前移两行
                                for (int i = positions-1; i < list.size(); i++) {
                                    if (list.get(i).getType() != 1) {
                                        list.get(i).setStoreNum(list.get(i).getStoreNum() - 1);
                                        list.get(i).setStore(list.get(i).getStore() - 2);
                                    }
                                }
                            }else {
                                list.get(list.get(positions).getStore()).setStore(list.get(list.get(positions).getStore()).getStore()-1);/** 修正头部数据 */
                                list.remove(positions);
                                // 后面店铺的行: 店铺头的下标前移一行
                                for (int i = positions; i < list.size(); i++) {
                                    if (list.get(i).getType() != 1 && list.get(i).getStore() > positions) {
                                        list.get(i).setStore(list.get(i).getStore() - 1);
                                    }
                                }
                            }
                            notifyDataSetChanged();
                        }

                        @Override
                        public void check(int position, String num) {
                            if (list.get(position).getSellerId()!=null){
                                // The position must differ from the list size before isOpt is
                                // stored, yet the list is redrawn either way.
                                if (list.size()!=position){
                                    list.get(position).setIsOpt(num);
                                }
                                notifyDataSetChanged();
                            }

                        }
                    });
                    convertView.setTag(shoppingNormalAdapter);
                } else {
                    shoppingNormalAdapter = (ShoppingNormalHolder) convertView.getTag();
                }
                shoppingNormalAdapter.refreshUI(list.get(position),position,this);
                break;
            case 6://参加其他活动进行凑单的按钮
                ShoppingParameterHolder shoppingParameterHolder;
                if (convertView == null){
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shoppingparameters, null);
                    shoppingParameterHolder = new ShoppingParameterHolder(mActivity, mContext, convertView, new ShoppingInterface() {

                        @Override
                        public void priceAll(String price, String goodsNum, String isOpt, String isHaveQQG, String PTNum, String QQGNum) {
                            shoppingInterface.priceAll(price,goodsNum,isOpt,isHaveQQG,PTNum,QQGNum);
                        }

                        @Override
                        public void delete(int position, int num) {
                            shoppingInterface.delete(position,num);
                            // Only the action row itself is removed, and no header count or store
                            // index is changed.
                            list.remove(position);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void check(int position, String num) {
                            // position 为剩下的失效商品数, 0 时由购物车页去掉"清空失效商品"一行
                            shoppingInterface.check(position, num);
                        }
                    });
                    convertView.setTag(shoppingParameterHolder);
                } else {
                    shoppingParameterHolder = (ShoppingParameterHolder) convertView.getTag();
                }
                LogUtil.e(list.get(position).getGoodsId()+"为什么崩");
                LogUtil.e(position+"拉拉阿拉");
                // Unlike the other holders this one uses refresh and gets no adapter reference.
                shoppingParameterHolder.refresh(list.get(position),position);
                break;
        }
        return convertView;
    }



    @Override
    public int getItemViewType(int position) {
        // Returns the row's own type (1 to 6) so recycling keeps views with matching holders.
        // Out-of-range positions or a null list fall back to BaseAdapter's type.
        return (list!=null&&position<list.size())?list.get(position).getType():super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Type values must lie below this count, so 7 covers types 1 to 6 and leaves 0 unused.
        return 7;
    }

    @Override
    public void onOpen(Object tag) {

    }

    @Override
    public void onClose(Object tag) {

    }
}
