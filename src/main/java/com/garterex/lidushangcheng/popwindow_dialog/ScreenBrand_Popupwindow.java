/*
 * Lets the user pick up to five brands from an alphabetical list in a dialog pinned to the right
 * edge. The constructor builds the views, then turns each ClassItemDetail into a Contact keyed by
 * the first letter of its spelled name, sorts the contacts and hands them to ContactsAdapter. The
 * WaveSideBar scrolls to the first contact under a chosen letter. The selection lives in the
 * caller's items and traIds lists, which are edited in place as parallel lists. Confirm reports
 * both lists through ScreenBrandListener, together with a detail list reordered so the selected
 * brands come first.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.utils.GetFristLetter;
import com.garterex.lidushangcheng.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 品牌列表
 */
public class ScreenBrand_Popupwindow extends Dialog implements View.OnClickListener{

    private final Context mContext;
    /**
     * The caller's list, kept by reference; confirm removes entries from it.
     */
    private final ArrayList<SearchClass_popupwindow.ClassItemDetail> classItemDetails;
    /**
     * Selected brand names, shared with the caller and edited in place; entry i pairs with traIds
     * entry i.
     */
    private final ArrayList<String> items;
    private final ArrayList<String> traIds;

    public ScreenBrand_Popupwindow(final Context mContext, final Activity activity, ArrayList<String> traIds, final ArrayList<SearchClass_popupwindow.ClassItemDetail> classItemDetails, final ArrayList<String> items, final ScreenBrandListener brandListener) {

        super(mContext, R.style.AnimationSearchPop);

        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_screenbrand, null);

        // initView must run before initData, because initData uses the rv_screen_brand assigned
        // there.
        initView(view);
        setContentView(view);

        this.brandListener=brandListener;
        this.traIds=traIds;

        this.classItemDetails = classItemDetails;
        this.items = items;
        Window dialogWindow = getWindow();
        // RIGHT plus FILL_VERTICAL pins the dialog to the right edge at full height; x and y of 0
        // keep it flush with that edge.
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.FILL_VERTICAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;  //新位置X坐标
        lp.y = 0;  //新位置Y坐标

        dialogWindow.setAttributes(lp);

        initData();
    }

    private WaveSideBar side_screen;
    private RecyclerView rv_screen_brand;
    /**
     * Filled and sorted once by initData. Its order is the adapter order, which both the side-bar
     * scrolling and the header hiding depend on.
     */
    private List<Contact> contacts=new ArrayList<>();

    private void initData() {
        for (int i=0;i<classItemDetails.size();i++){
            SearchClass_popupwindow.ClassItemDetail classItemDetail=classItemDetails.get(i);
            String name = classItemDetail.getName();
            try {
                // A name whose spelling throws or has no first character is skipped and does not
                // appear in the list.
                char frist_spell = GetFristLetter.getSpells(name).charAt(0);
                Contact contact=new Contact(String.valueOf(frist_spell),name,classItemDetail.getId());
                contacts.add(contact);
            }catch (Exception e){
                continue;
            }
        }
            // The sort is required: onBindViewHolder hides a letter header when the previous row
            // has the same index, and the side bar scrolls to the first match.
            Collections.sort(contacts);
            rv_screen_brand.setLayoutManager(new LinearLayoutManager(mContext));
            rv_screen_brand.setAdapter(new ContactsAdapter(contacts,R.layout.item_screen_brand));
    }

    private void initView(View view) {
        ImageView iv_back=view.findViewById(R.id.iv_back);
        TextView tv_confirm=view.findViewById(R.id.tv_confirm);

        side_screen = (WaveSideBar) view.findViewById(R.id.side_screen);
        rv_screen_brand = view.findViewById(R.id.rv_screen_brand);


        side_screen.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {

            @Override
            public void onSelectIndexItem(String index) {
                for (int i=0;i<contacts.size();i++){
                    // Because the list is sorted, the first match is the top of that letter's
                    // group; a letter with no contacts leaves the list where it is.
                    if (contacts.get(i).getIndex().equals(index)){
                        ((LinearLayoutManager) rv_screen_brand.getLayoutManager()).scrollToPositionWithOffset(i,0);
                        break;
                    }
                }
            }
        });

        iv_back.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_confirm:
                ArrayList<SearchClass_popupwindow.ClassItemDetail> classItems = new ArrayList<>();
                // Selected brands go first, in selection order, with each id taken from traIds at
                // the same index, so items and traIds must be the same length.
                for(int i=0;i<items.size();i++){
                    SearchClass_popupwindow.ClassItemDetail classItemDetail=new SearchClass_popupwindow.ClassItemDetail();
                    classItemDetail.setName(items.get(i));
                    classItemDetail.setId(traIds.get(i));

                    classItems .add(classItemDetail);

                    for (int j=0;j<classItemDetails.size();j++){
                        if (classItemDetails.get(j).getName().equals(classItemDetail.getName())){
                            // j-- offsets the shift after a removal, so the element that moves
                            // into slot j is still checked. For example, names [A, B, B, C] with B
                            // selected removes both B entries and leaves [A, C].
                            classItemDetails.remove(j--);
                        }
                    }
                }
                // The result is the selected brands followed by every unselected detail;
                // classItemDetails itself is left holding only the unselected ones.
                classItems.addAll(classItemDetails);
                brandListener.returnBrand(traIds,items,classItems);
                dismiss();
                break;
        }
    }

    /**
     * One brand row: its display name, grouping letter, id, and the spelled name used for
     * ordering.
     */
    class Contact implements Comparable<Contact>{
        private String name;
        private String index;
        public String pinyin;
        private String traId;

        public String getTraId(){
            return traId;
        }

        public Contact(String index, String name,String traId) {
            this.index = index;
            this.name = name;
            this.traId = traId;
            // pinyin is the sort key; index only groups rows under a letter header.
            pinyin = GetFristLetter.getSpells(name);
            // 非字母索引（如“#”）保持原样
            if(!index.matches("[A-Z]")){
            }
        }

        public String getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        @Override
        public int compareTo(@NonNull Contact contact) {
            // 注意要求：不能将“#”放在开头处
            // 而且还得用compareToIgnoreCase()方法，将索引字母以及其它字符的大小写去除
            if(index.equals("#") && !contact.getIndex().equals("#")){
                // Entries indexed "#" sort after every other index. Otherwise order is by the full
                // spelled name ignoring case, so "Bao" comes before "bei". Two "#" entries fall
                // through to the name comparison.
                return 1;
            } else if(!index.equals("#") && contact.getIndex().equals("#")){
                return -1;
            }
            return pinyin.compareToIgnoreCase(contact.pinyin);
        }
    }

    /**
     * Adapter over the sorted contacts. Tapping a name toggles that brand in items and traIds and
     * restyles the row directly, without notifying the adapter.
     */
    class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder>  {
        private List<Contact> list;
        private int layoutId;

        public ContactsAdapter(List<Contact> list, int layoutId) {
            this.list = list;
            this.layoutId = layoutId;
        }

        @Override
        public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated with a null parent, so the layout_* attributes on the row's root element
            // are not applied.
            View view = inflater.inflate(layoutId, null);
            return new ContactsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ContactsViewHolder holder, int position) {
            final Contact contact = list.get(position);
            final String name = contact.getName();
            // 因为是按照首字母排序的，所以可以这样做
            if(position != 0 && list.get(position-1).getIndex().equals(contact.getIndex())){
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.tvIndex.setText(contact.getIndex());
            }

            // Selection is worked out again from items, by name, on every bind, so a reused holder
            // never keeps a stale mark.
            if (items.contains(name)){
                holder.tvName.setTextColor(Color.parseColor("#b71c22"));
                holder.iv_choiced.setVisibility(View.VISIBLE);
            }else {
                holder.tvName.setTextColor(Color.parseColor("#333333"));
                holder.iv_choiced.setVisibility(View.GONE);
            }

            holder.tvName.setText(contact.getName());
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.contains(name)){
                        int pos = items.indexOf(name);
                        items.remove(pos);
                        holder.tvName.setTextColor(Color.parseColor("#333333"));
                        holder.iv_choiced.setVisibility(View.GONE);
                        // Removing at the same index keeps traIds in step
                        // with items.
                        traIds.remove(pos);

                    }else {
                        // Cap of five: a sixth pick only shows a toast and changes nothing;
                        // deselecting is always allowed.
                        if (items.size()>=5){
                            ToastUtil.showToast(mContext, "最多选择5个哦！");
                        }else {
                            items.add(name);
                            // Appended together, so the new name and its id share the last index.
                            traIds.add(contact.getTraId());
                            holder.tvName.setTextColor(Color.parseColor("#b71c22"));
                            holder.iv_choiced.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ContactsViewHolder extends RecyclerView.ViewHolder  {
            public TextView tvIndex;
            public TextView tvName;
            public ImageView iv_choiced;

            public ContactsViewHolder(View itemView) {
                super(itemView);
                tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                iv_choiced = itemView.findViewById(R.id.iv_choiced);
            }
        }
    }

    /**
     * Set in the constructor, before confirm can be pressed; it receives traIds, items and the
     * reordered detail list.
     */
    private final ScreenBrandListener brandListener;
    public interface ScreenBrandListener{
        void returnBrand(ArrayList<String> traIds, ArrayList<String> items, ArrayList<SearchClass_popupwindow.ClassItemDetail> classItems);
    }
}
