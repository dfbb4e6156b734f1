/*
 * Shows a search screen with a text box, a board of hot-word tags fetched from the server, and a
 * board of past searches saved under the "history" key through SpUtil. A keyboard search or a tap
 * on any tag opens SearchResultActivity with the keyword in "goodsKeywords". Past searches live in
 * the history field as one comma-joined string. The editor action appends to it and saves it, and
 * onResume reloads it and rebuilds the history board, so coming back from the results screen shows
 * new entries. initData uses et_search and cb_search, which initView creates.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.SearchHotWord;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.UIUtils;
import com.garterex.lidushangcheng.widget.CheckerBoard;
import com.zhy.http.okhttp.OkHttpUtils;

public class SearchActivity extends BaseActivity {

    private EditText et_search;
    private CheckerBoard cb_search;
    private InputMethodManager imm;
    private Context mContext;
    private Intent intent;
    private TextView tv_history;
    /**
     * Comma-joined past keywords in the order they were first searched, for example "shoes,tea".
     * An empty string means there is no history.
     */
    private String history="";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search);
        mContext=this;
    }

    @Override
    public void initData() {
        // The "search" extra becomes the hint, and the editor action searches with the hint when
        // the box is empty.
        et_search.setHint(getIntent().getStringExtra("search"));
        //检索
        int padding = UIUtils.dip2px(10);
        cb_search.setPadding(padding, padding, padding, padding);
        LinearLayout ll_cb = (LinearLayout) findViewById(R.id.ll_cb);
        // cb_search was built in initView without padding. It is added to the layout here before
        // any hot words arrive, and the callback fills it later.
        ll_cb.addView(cb_search);
        getHotWords();
    }

    /**
     * 热门搜索词，点了按它搜索
     */
    private void getHotWords() {
        OkHttpUtils.post().url(TotalURLs.SEARCHHOTWORDS).build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                SearchHotWord hotWord = new Gson().fromJson(response, SearchHotWord.class);
                // Any infocode other than "0" leaves the hot-word board empty.
                if (!"0".equals(hotWord.getInfocode())) {
                    return;
                }
                for (SearchHotWord.InfoBean.TopMapBean.SearchTextListBean word : hotWord.getInfo().getTopMap().getSearchTextList()) {
                    View v = View.inflate(mContext, R.layout.onlytextview, null);
                    final TextView tv = (TextView) v.findViewById(R.id.tv);
                    // The tag shows the word's adLink value, and a tap searches with exactly that
                    // shown text.
                    tv.setText(word.getAdLink());
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent = new Intent(mContext, SearchResultActivity.class);
                            intent.putExtra("goodsKeywords", tv.getText().toString());
                            startActivity(intent);
                        }
                    });
                    cb_search.addView(v);
                }
            }

            // A failed request is ignored, so the hot-word board stays empty.
            @Override
            protected void requestFailure(Exception e) {
            }
        });
    }

    @Override
    public void initView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        et_search = (EditText) findViewById(R.id.et_search);
        cb_search = new CheckerBoard(this);
        cb_search.setHorizontalSpacing(UIUtils.dip2px(9));
        cb_search.setVerticalSpacing(UIUtils.dip2px(9));

        TextView search = (TextView) findViewById(R.id.tv_search);
        tv_history = (TextView) findViewById(R.id.tv_history);
        //点击搜索按钮
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen without starting a search, then hides the keyboard using the
                // button's window token.
                finish();
                //隐藏键盘
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        final ImageView iv_cancle = (ImageView) findViewById(R.id.iv_cancel);
        //点击搜索框后面的清除按钮
        iv_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });
        //点击回车搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 没带提示语打开 (如从结果页) 时提示为 null, 空框不搜
                if(actionId == EditorInfo.IME_ACTION_SEARCH && !(TextUtils.isEmpty(et_search.getText()) && TextUtils.isEmpty(et_search.getHint()))){
                    // The text is searched when present, and the hint only when the box is empty.
                    // In each case the keyword is added to history unless it is already an entry.
                    intent=new Intent(mContext,SearchResultActivity.class);
                    if(TextUtils.isEmpty(et_search.getText().toString())){
                        intent.putExtra("goodsKeywords",et_search.getHint().toString());
                        //如果history为空
                        if(TextUtils.isEmpty(history)){
                            history = et_search.getHint().toString();
                        }else{
                            // Only appended when the string is not already one of the history entries.
                            if(!((","+history+",").contains(","+et_search.getHint().toString()+","))){
                                // The check wraps both sides in commas so only whole entries
                                // match. With history "a,bc" and keyword "b", ",a,bc," does not
                                // contain ",b,", so the result is "a,bc,b".
                                history=history+","+et_search.getHint().toString();
                            }
                        }
                    }else{
                        intent.putExtra("goodsKeywords",et_search.getText().toString());
                        if(TextUtils.isEmpty(history)){
                            history = et_search.getText().toString();
                        }else{
                            if(!((","+history+",").contains(","+et_search.getText().toString()+","))){
                                history=history+","+et_search.getText().toString();
                            }
                        }
                    }
                    //保存数据为history
                    SpUtil.putString(mContext,"history",history);
                    // History is saved before the results screen opens, so onResume shows the new
                    // entry when the user comes back.
                    startActivity(intent);
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // still runs.
                return false;
            }
        });
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon is shown when the box gains focus and is never hidden again here.
                if(hasFocus) {
                    iv_cancle.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Used as a click handler from the layout. It closes the screen and hides the keyboard, as the
     * search button does.
     */
    public void back(View view){
        finish();
        //隐藏键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Used as a click handler from the layout. It blanks the hint, leaves any typed text in place
     * and hides the keyboard.
     */
    public void cancle(View view){
        // After this, an empty box no longer starts a search.
        et_search.setHint("");
       //隐藏键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        // The history board is rebuilt on every resume, and this runs after the first layout too.
        super.onResume();
        //搜索历史
        final  LinearLayout ll_cb2 = (LinearLayout) findViewById(R.id.ll_cb2);
        ImageView iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the saved value and the field, so a later search starts a fresh
                // list.
                SpUtil.putString(mContext,"history","");
                ll_cb2.setVisibility(View.GONE);
                history = "";
            }
        });
        // Reloads history, which replaces anything held in memory.
        history = SpUtil.getString(mContext,"history","");
        if(TextUtils.isEmpty(history)){
            ll_cb2.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
            tv_history.setVisibility(View.GONE);
        }else{
            ll_cb2.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
            tv_history.setVisibility(View.VISIBLE);
            final String[] his = history.split(",");
            int length=0;
            // Only the first 20 entries are drawn. Because new keywords go on the end, these are
            // the 20 oldest, and later ones are kept but not shown.
            if(his.length>20){
                length=20;
            }else{
                length = his.length;
            }
            // This local board shadows the cb_search field, so the hot-word board is not touched.
            final CheckerBoard cb_search = new CheckerBoard(this);
            cb_search.setHorizontalSpacing(UIUtils.dip2px(10));
            cb_search.setVerticalSpacing(UIUtils.dip2px(10));
            int padding = UIUtils.dip2px(10);
            cb_search.setPadding(padding, padding, padding, padding);
            cb_search.removeAllViews();
            for(int i=0;i<length;i++){
                View v = View.inflate(mContext,R.layout.onlytextview,null);
                final TextView tv = (TextView) v.findViewById(R.id.tv);
                tv.setText(his[i]);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent=new Intent(mContext,SearchResultActivity.class);
                        intent.putExtra("goodsKeywords",tv.getText().toString());
                        startActivity(intent);
                    }
                });
                cb_search.addView(v);
            }
            // Clears the board built on the previous resume before the new one is added.
            ll_cb2.removeAllViews();
            ll_cb2.addView(cb_search);
        }

    }
}
