/*
 * Shows how many members the user invited directly and indirectly, looks up one invited user by
 * mobile number, and lists members page by page, filtered by period and kind. initData asks for
 * the counts and the first page. The header's count panels and period buttons change searchType or
 * timeType, reset paging and reload. Every reply goes through netWork, whose type argument (1
 * counts, 2 lookup, 3 page) picks the model to parse. The load-more container raises page and sets
 * isLoad so netWork appends, and resetLoadMore undoes that raise when a page does not arrive.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.CustomerAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.CustomerNumber;
import com.garterex.lidushangcheng.model.CustomerPage;
import com.garterex.lidushangcheng.model.CustomerQuery;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.NetUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

public class CustomerSumActivity extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	private LinearLayout linearDirect,linearInDirect,linearResult;
	private TextView directMemberNum,directMemberNumText,inDirectMemberNum,inDirectMemberNumText;
	private TextView loginName,registerDate;
	private EditText editText;
	private ListView listView;
	private List<CustomerPage.InfoBean.MemberListBean> list;
	private RadioButton week,month,year;
	private CustomerAdapter adapter;
	private LoadMoreListViewContainer container;
	private TextView title_text;
	private TextView num;
	private Button queryButton;
	private int timeType=1;		//默认选择周期
	private int searchType=1;		//默认搜索的类型,1.直系,2.间接
	private int page=1;		//页数,默认1页
	private boolean isLoad;			//是否加载数据
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_customersum);
		mContext=this;
	}

	@Override
	public void initData() {
		// Only the count request is skipped without a connection. initNet is still called and
		// checks the connection itself.
		if(NetUtils.isConnected(mContext)) {
			OkHttpUtils.post()
					.url(TotalURLs.CUSTOMERCOUNT)
					.build()
					.execute(new MyStringCallback(mContext) {
						@Override
						protected void requestSuccess(String response) {
							netWork(response,1);
						}

						@Override
						protected void requestFailure(Exception e) {

						}
					});
		}else{
			ToastUtil.showToast(mContext,"网络未连接,请连接网络");
		}
		initNet();
	}
	/**
	 * 解析数据
	 * @param response json
	 * @param type 1.统计,2.查询,3.分页数据
	 */
	private void netWork(String response,int type) {
		Gson gson=new Gson();
		// The code is read with the small NoInfo model first. Only code 0 is parsed again into the
		// model that matches type.
		NoInfo result=gson.fromJson(response,NoInfo.class);
		String infoCode=result.getCode();

		switch (infoCode){
			case "0":
				if(type==1) {
					CustomerNumber customerNumber=gson.fromJson(response,CustomerNumber.class);
					directMemberNum.setText(""+customerNumber.getInfo().getDirectMemberNum());
					inDirectMemberNum.setText(""+customerNumber.getInfo().getIndirectMemberNum());

				}else if(type==2) {
					CustomerQuery customerQuery=gson.fromJson(response,CustomerQuery.class);
					linearResult.setVisibility(View.VISIBLE);
					loginName.setText("用户名："+customerQuery.getInfo().getLoginName());
					registerDate.setText("受邀时间："+customerQuery.getInfo().getRegisterDate());
				}else if(type==3){
					CustomerPage customerPage=gson.fromJson(response,CustomerPage.class);
					// The server's total is shown in the heading and is also used below to tell
					// whether more pages remain.
					num.setText("客户详情（"+customerPage.getInfo().getCount()+"）");
					/*刚开始是加载*/
					if(!isLoad) {
						// A first load or a filter change replaces the list and builds a new
						// adapter. A load-more appends to the same list.
						list = customerPage.getInfo().getMemberList();
						adapter = new CustomerAdapter(mContext, list);
						listView.setAdapter(adapter);
					}
					/*开始上拉加载*/
					else{
						list.addAll(customerPage.getInfo().getMemberList());
						adapter.notifyDataSetChanged();
					}
					// The arguments are (empty result, has more). For example, a count of 45 with
					// 40 rows loaded gives has-more true, and with 45 loaded gives false, which
					// stops auto loading. parseInt throws if the count is not a plain integer.
					container.loadMoreFinish(list.isEmpty(), list.size() < Integer.parseInt(customerPage.getInfo().getCount()));

				}
				break;
			case "1":
				ToastUtil.showToast(mContext, "系统错误");
				// Only the list request rolls back a load-more. Count and lookup errors just show
				// the toast.
				if(type==3) {
					resetLoadMore();
				}
				break;
			case "2":
				// Code 2 sends the user to login and closes this screen.
				startActivity(new Intent(mContext, Login_Activity.class));
				finish();
				break;
			case "3":
                // Codes 3 and 4 answer the mobile lookup and hide the previous result panel.
                ToastUtil.showToast(mContext, "手机号不能为空");
                linearResult.setVisibility(View.INVISIBLE);
				break;
			case "4":
				ToastUtil.showToast(mContext, "您尚未邀请该用户");
				linearResult.setVisibility(View.INVISIBLE);
				break;
		}
	}
	
	
	@Override
	public void initView() {
		// The header is inflated without a parent and added as the list's header view, so the
		// counts and filters scroll with the members.
		View header = LayoutInflater.from(mContext).inflate(R.layout.header_customer, null);
		queryButton=(Button) header.findViewById(R.id.customer_queryButton);
		editText=(EditText) header.findViewById(R.id.customer_editText);
		linearDirect=(LinearLayout) header.findViewById(R.id.customer_ll_directMemberNum);
		linearInDirect=(LinearLayout) header.findViewById(R.id.customer_ll_indirectMemberNum);
		linearResult = (LinearLayout) header.findViewById(R.id.customer_ll_result);
		directMemberNumText = (TextView) header.findViewById(R.id.customer_directMemberNumText);
		directMemberNum = (TextView) header.findViewById(R.id.customer_directMemberNum);
		inDirectMemberNumText = (TextView) header.findViewById(R.id.customer_indirectMemberNumText);
		inDirectMemberNum = (TextView) header.findViewById(R.id.customer_indirectMemberNum);

		loginName=(TextView) header.findViewById(R.id.customer_loginName);
		registerDate=(TextView) header.findViewById(R.id.customer_registerDate);
		week=(RadioButton) header.findViewById(R.id.customer_week);
		month=(RadioButton) header.findViewById(R.id.customer_month);
		year=(RadioButton) header.findViewById(R.id.customer_year);
		num=(TextView) header.findViewById(R.id.customer_num);
		listView=(ListView) findViewById(R.id.customer_listView);
		title_text=(TextView) findViewById(R.id.tv_title);
		title_text.setText("客户总数");
		// Added before netWork ever sets an adapter. Older Android versions throw if a header is
		// added after setAdapter.
		listView.addHeaderView(header);
		linearDirect.setOnClickListener(this);
		linearInDirect.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		week.setOnClickListener(this);
		month.setOnClickListener(this);
		year.setOnClickListener(this);
		/*加载更多*/
		container=(LoadMoreListViewContainer) findViewById(R.id.customer_container);
		// The container calls onLoadMore by itself when the list nears its end, for as long as
		// loadMoreFinish reported more rows.
		container.setAutoLoadMore(true);
		container.setLoadMoreHandler(new LoadMoreHandler()
		{
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer)
			{
				// The page is advanced before the request is made. loadMoreFinish is called when the
				// page arrives (netWork), with whether more rows remain.
				page++;
				isLoad=true;
				initNet();
			}
		});
	}
	/**
	 * Public with a single View argument, the form an XML onClick handler takes. It closes the
	 * screen.
	 */
	public void back(View v){
		finish();
	}

	@Override
	public void onClick(View view) {
		// Each filter choice resets page to 1 and isLoad to false, so netWork replaces the list
		// instead of appending.
		switch (view.getId()){
			//直系会员
			case R.id.customer_ll_directMemberNum :
				directMemberNum.setTextColor(Color.RED);
				directMemberNumText.setTextColor(Color.RED);
				inDirectMemberNum.setTextColor(Color.BLACK);
				inDirectMemberNumText.setTextColor(Color.BLACK);
				isLoad = false;
				page = 1;
				/*搜索类型*/
				searchType=1;
				initNet();
				break;
			case R.id.customer_ll_indirectMemberNum :
				directMemberNum.setTextColor(Color.BLACK);
				directMemberNumText.setTextColor(Color.BLACK);
				inDirectMemberNum.setTextColor(Color.RED);
				inDirectMemberNumText.setTextColor(Color.RED);
				isLoad = false;
				page = 1;
				/*搜索类型*/
				searchType=2;
				initNet();
				break;
			/*周期为月*/
			case R.id.customer_month :
				isLoad = false;
				page = 1;
				timeType=2;
				initNet();
				break;
			/*查询按钮*/
			case R.id.customer_queryButton :
				// Empty text is still sent. netWork's code 3 branch shows the empty-number
				// message.
				String mobile=editText.getText().toString();
				OkHttpUtils.post()
						.url(TotalURLs.CUSTOMERQUERY)
						.addParams("mobile",mobile)
						.build()
						.execute(new MyStringCallback(mContext) {
							@Override
							protected void requestSuccess(String response) {
								netWork(response,2);
							}

							@Override
							protected void requestFailure(Exception e) {

							}
						});
				break;
			case R.id.customer_week :
				isLoad = false;
				page = 1;
				timeType=1;
				initNet();
				break;
			case R.id.customer_year :
				isLoad = false;
				page = 1;
				timeType=3;
				initNet();
				break;
		}
	}
	/**
	 * Requests 20 rows of the current page for timeType and searchType. With no connection, or on
	 * a failed request, resetLoadMore rolls back a pending load-more.
	 */
	private void initNet() {
		if(NetUtils.isConnected(mContext)) {
			/*分页数据*/
			OkHttpUtils.post()
					.url(TotalURLs.CUSTOMERPAGE)
					/*间隔*/
					.addParams("type",""+timeType)
					.addParams("searchType",""+searchType)
					/*页数*/
					.addParams("pageNo",""+page)
					.addParams("pageSize","20")
					.build()
					.execute(new MyStringCallback(mContext) {
						@Override
						protected void requestSuccess(String response) {
							netWork(response,3);

						}

						@Override
						protected void requestFailure(Exception e) {
							resetLoadMore();
						}
					});
		}else{
			ToastUtil.showToast(mContext,"网络未连接,请连接网络");
			resetLoadMore();
		}
	}

	/**
	 * Ends a load-more that got no page, and steps back so the same page is requested again.
	 */
	private void resetLoadMore() {
		// Only a load-more raised page, so a first load (isLoad false) keeps page at 1.
		// loadMoreFinish(false, true) reports a non-empty list with more to come, so the next
		// scroll tries again. For example, if page 3 fails, page returns to 2 and the next
		// load-more asks for 3.
		if(isLoad) {
			page--;
			container.loadMoreFinish(false, true);
		}
	}

}
