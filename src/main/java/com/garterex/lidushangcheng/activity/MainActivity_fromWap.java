/*
 * Hosts a four-tab shell (home, classify, cart, mine) for one shop. initView binds the tab views
 * and click handlers, and initData asks the server for the seller type of Constants.SID, reads the
 * "cart" or "mine" intent extras, and adds the opening fragment. All four fragments are created at
 * once, but only the opening one is added; switchContent adds the others on their first visit and
 * after that only hides and shows them, tracking the visible one in currentFragment. onResume
 * refreshes the cart badge from the stored count, finish restores the mall-wide SID, and a result
 * for request code 1 sets the flag that refresh() reports.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.fragment.CartFragment;
import com.garterex.lidushangcheng.fragment.ClassifyFragment;
import com.garterex.lidushangcheng.fragment.HomeFragment_FormWap;
import com.garterex.lidushangcheng.fragment.MineFragment;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.utils.CookieUtil;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import java.util.List;

/**
 * Implements RefreshInterface so the home fragment can ask, through refresh(), whether a child
 * activity returned a reload request.
 */
public class MainActivity_fromWap extends BaseActivity implements View.OnClickListener, HomeFragment_FormWap.RefreshInterface
{
	private ImageView iv_home;
	private ImageView iv_classify;
	private ImageView iv_cart;
	private ImageView iv_back;
	private ImageView iv_mine;
	private TextView tv_home;
	private TextView tv_classify;
	private TextView tv_cart;
	/**
	 * Badge over the cart tab; getCartNum shows it with the stored count or hides it when the
	 * count is empty or "0".
	 */
	private TextView tv_cart_num;

	private TextView tv_mine;
	private HomeFragment_FormWap homeFragment;
	private MineFragment mineFragment;
	/**
	 * The fragment now shown in fl_fragment; switchContent compares against it to ignore taps on
	 * the tab already active.
	 */
	private Fragment currentFragment;
	private ClassifyFragment classifyFragment;
	private CartFragment cartFragment;
	private RelativeLayout rl_cart;
	private LinearLayout ll_home;
	private LinearLayout ll_tab;
	private LinearLayout ll_classify;
	private LinearLayout ll_mine;
	private Context mContext;
	/**
	 * Together with mine, holds the intent extras that choose the opening tab.
	 */
	private String stringExtra;
	/**
	 * Set only to true in this class, once a matching result comes back in onActivityResult.
	 */
	private boolean isRefrsh = false;
	private String mine;

	@Override
	public void setContentView()
	{
		mContext = this;
		setContentView(R.layout.activity_main_fromwap);
		LogUtil.e("假主页");

	}

	@Override
	public void initData()
	{
		// The reply arrives asynchronously, so the opening fragment below is added without waiting
		// for it; on error the callback does nothing and the tab bar stays visible.
		OkHttpUtils.post().addParams("sid", Constants.SID)
				.url("https://goods.shop.example/seller/getSellerTypeBysid").build()
				.execute(new StringCallback()
				{
					@Override
					public void onError(Call call, Exception e, int i)
					{

					}

					@Override
					public void onResponse(String s, int i)
					{
						LogUtil.e("sidType" + s);
						ResultString_info string_info = new Gson().fromJson(s, ResultString_info.class);
						// Any other code or info leaves the tab bar as the layout defines it.
						if ("0".equals(string_info.getCode()))
						{
							String info = string_info.getInfo();
							// seller type 6 hides the bottom tab bar
							if ("6".equals(info))
							{
								ll_tab.setVisibility(View.GONE);
							}
						}
					}
				});
		Intent intent = getIntent();
		// With no intent both extras stay null, and the code falls through to the home tab.
		if (intent != null)
		{
			stringExtra = intent.getStringExtra("cart");
			mine = intent.getStringExtra("mine");
		}
		// The cart extra is tested first, so if both extras are set the cart tab wins; its icons
		// are repainted here because initView marked home as selected.
		if ("cart".equals(stringExtra))
		{
			iv_home.setImageResource(R.mipmap.icon_tab_home);
			tv_home.setTextColor(Color.BLACK);

			iv_classify.setImageResource(R.mipmap.icon_tab_class);
			tv_classify.setTextColor(Color.BLACK);

			iv_cart.setImageResource(R.mipmap.icon_tab_cart_on);
			tv_cart.setTextColor(Color.RED);

			iv_mine.setImageResource(R.mipmap.icon_tab_my);
			tv_mine.setTextColor(Color.BLACK);

			setCartFragment();

		}
		else if ("mine".equals(mine))
		{
			iv_home.setImageResource(R.mipmap.icon_tab_home);
			tv_home.setTextColor(Color.BLACK);

			iv_classify.setImageResource(R.mipmap.icon_tab_class);
			tv_classify.setTextColor(Color.BLACK);

			iv_cart.setImageResource(R.mipmap.icon_tab_cart);
			tv_cart.setTextColor(Color.BLACK);

			iv_mine.setImageResource(R.mipmap.icon_tab_my_on);
			tv_mine.setTextColor(Color.RED);

			setMineFragment();
		}
		else
		{
			// Neither extra matched, so the home tab opens and keeps the icons set in initView.
			setDefaultFragment();
		}

	}

	@Override
	public void initView()
	{
		iv_home = (ImageView) findViewById(R.id.iv_home);
		tv_home = (TextView) findViewById(R.id.tv_home);
		iv_classify = (ImageView) findViewById(R.id.iv_classify);
		tv_classify = (TextView) findViewById(R.id.tv_classify);
		iv_cart = (ImageView) findViewById(R.id.iv_cart);
		tv_cart = (TextView) findViewById(R.id.tv_cart);
		tv_cart_num = (TextView) findViewById(R.id.tv_cart_num);
		iv_mine = (ImageView) findViewById(R.id.iv_mine);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_mine = (TextView) findViewById(R.id.tv_mine);
		ll_home = (LinearLayout) findViewById(R.id.ll_home);
		ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
		ll_classify = (LinearLayout) findViewById(R.id.ll_classify);
		rl_cart = (RelativeLayout) findViewById(R.id.rl_cart);
		ll_mine = (LinearLayout) findViewById(R.id.ll_mine);

		ll_home.setOnClickListener(this);
		ll_classify.setOnClickListener(this);
		rl_cart.setOnClickListener(this);
		ll_mine.setOnClickListener(this);
		iv_back.setOnClickListener(this);

		// Home is marked as selected by default; initData repaints the icons when the activity
		// opens on cart or mine.
		iv_home.setImageResource(R.mipmap.icon_tab_home_on);
		iv_classify.setImageResource(R.mipmap.icon_tab_class);
		iv_cart.setImageResource(R.mipmap.icon_tab_cart);
		iv_mine.setImageResource(R.mipmap.icon_tab_my);
	}

	@Override
	public void onClick(View v)
	{
		// Each tab case repaints all four icons and labels so only one looks selected, then
		// switches to that tab's fragment; the back arrow closes the activity.
		switch (v.getId())
		{
			case R.id.iv_back:
				finish();
				break;
			case R.id.ll_classify:
				iv_home.setImageResource(R.mipmap.icon_tab_home);
				tv_home.setTextColor(Color.BLACK);

				iv_classify.setImageResource(R.mipmap.icon_tab_class_on);
				tv_classify.setTextColor(0xffb71b22);

				iv_cart.setImageResource(R.mipmap.icon_tab_cart);
				tv_cart.setTextColor(Color.BLACK);

				iv_mine.setImageResource(R.mipmap.icon_tab_my);
				tv_mine.setTextColor(Color.BLACK);
				switchContent(currentFragment, classifyFragment);
				break;
			case R.id.ll_home:
				iv_home.setImageResource(R.mipmap.icon_tab_home_on);

				tv_home.setTextColor(0xffb71b22);

				iv_classify.setImageResource(R.mipmap.icon_tab_class);
				tv_classify.setTextColor(Color.BLACK);

				iv_cart.setImageResource(R.mipmap.icon_tab_cart);
				tv_cart.setTextColor(Color.BLACK);

				iv_mine.setImageResource(R.mipmap.icon_tab_my);
				tv_mine.setTextColor(Color.BLACK);
				switchContent(currentFragment, homeFragment);
				break;
			case R.id.ll_mine:
				iv_home.setImageResource(R.mipmap.icon_tab_home);
				tv_home.setTextColor(Color.BLACK);

				iv_classify.setImageResource(R.mipmap.icon_tab_class);
				tv_classify.setTextColor(Color.BLACK);

				iv_cart.setImageResource(R.mipmap.icon_tab_cart);
				tv_cart.setTextColor(Color.BLACK);

				iv_mine.setImageResource(R.mipmap.icon_tab_my_on);
				tv_mine.setTextColor(0xffb71b22);
				switchContent(currentFragment, mineFragment);
				break;
			case R.id.rl_cart:
				iv_home.setImageResource(R.mipmap.icon_tab_home);
				tv_home.setTextColor(Color.BLACK);

				iv_classify.setImageResource(R.mipmap.icon_tab_class);
				tv_classify.setTextColor(Color.BLACK);

				iv_cart.setImageResource(R.mipmap.icon_tab_cart_on);
				tv_cart.setTextColor(0xffb71b22);

				iv_mine.setImageResource(R.mipmap.icon_tab_my);
				tv_mine.setTextColor(Color.BLACK);
				switchContent(currentFragment, cartFragment);
				break;
			default:
				break;
		}
	}


	/**
	 * Creates every fragment up front so switchContent always gets non-null targets; in this path
	 * only the cart fragment receives the "activity" argument.
	 */
	private void setDefaultFragment()
	{
		homeFragment = new HomeFragment_FormWap();
		mineFragment = new MineFragment();
		classifyFragment = new ClassifyFragment();
		cartFragment = new CartFragment();
		Bundle bundle = new Bundle();
		bundle.putString("activity", "MainActivity_fromWap");
		cartFragment.setArguments(bundle);
		currentFragment = homeFragment;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Clearing what the manager already holds keeps a recreated activity from stacking old
		// fragments under the new one.
		removeRestoredFragments(fragmentManager, fragmentTransaction);
		fragmentTransaction.add(R.id.fl_fragment, homeFragment, "home");
		fragmentTransaction.commit();
	}

	/**
	 * Same setup as setDefaultFragment, but the cart fragment is the first one added and shown,
	 * under the tag "cart".
	 */
	private void setCartFragment()
	{
		homeFragment = new HomeFragment_FormWap();
		mineFragment = new MineFragment();
		classifyFragment = new ClassifyFragment();
		cartFragment = new CartFragment();
		Bundle bundle = new Bundle();
		bundle.putString("activity", "MainActivity_fromWap");
		cartFragment.setArguments(bundle);
		currentFragment = cartFragment;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		removeRestoredFragments(fragmentManager, fragmentTransaction);
		fragmentTransaction.add(R.id.fl_fragment, cartFragment, "cart");
		fragmentTransaction.commit();
	}

	/**
	 * Opens on the mine tab; here the argument bundle goes to the mine fragment, and the cart
	 * fragment gets no arguments.
	 */
	private void setMineFragment()
	{
		homeFragment = new HomeFragment_FormWap();
		mineFragment = new MineFragment();
		classifyFragment = new ClassifyFragment();
		cartFragment = new CartFragment();

		currentFragment = mineFragment;
		Bundle bundle = new Bundle();
		bundle.putString("activity", "MainActivity_fromWap");
		currentFragment.setArguments(bundle);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		removeRestoredFragments(fragmentManager, fragmentTransaction);
		fragmentTransaction.add(R.id.fl_fragment, currentFragment, "mine");
		fragmentTransaction.commit();
	}

	/**
	 * Queues a remove for every non-null fragment the manager already lists, such as ones
	 * recreated from saved state; the caller's add and commit follow in the same transaction.
	 */
	private void removeRestoredFragments(FragmentManager fragmentManager, FragmentTransaction fragmentTransaction)
	{
		List<Fragment> restored = fragmentManager.getFragments();
		if (restored != null)
		{
			for (Fragment fragment : restored)
			{
				if (fragment != null)
				{
					fragmentTransaction.remove(fragment);
				}
			}
		}
	}

	/**
	 * Public way back to the home tab: repaints the tab bar for home and switches to the home
	 * fragment through the same path as a tap.
	 */
	public void setStart()
	{
		iv_home.setImageResource(R.mipmap.icon_tab_home_on);

		tv_home.setTextColor(Color.RED);

		iv_classify.setImageResource(R.mipmap.icon_tab_class);
		tv_classify.setTextColor(Color.BLACK);

		iv_cart.setImageResource(R.mipmap.icon_tab_cart);
		tv_cart.setTextColor(Color.BLACK);

		iv_mine.setImageResource(R.mipmap.icon_tab_my);
		tv_mine.setTextColor(Color.BLACK);

		switchContent(currentFragment, homeFragment);

	}

	/**
	 * Trace: home to cart on the first visit hides home and adds cart; cart back to home hides
	 * cart and shows home, which is already added; tapping the active tab changes nothing.
	 */
	private void switchContent(Fragment from, Fragment to)
	{
		// The check uses the field rather than from; the callers shown here always pass
		// currentFragment as from.
		if (currentFragment != to)
		{
			currentFragment = to;
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if (!to.isAdded())
			{    // 先判断是否被add过
				transaction.hide(from).add(R.id.fl_fragment, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
			}
			else
			{
				transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every return to this screen, so cart changes made in other activities appear on
		// the badge.
		getCartNum();
	}

	public void getCartNum()
	{
		String num = CookieUtil.getCarNum(mContext);
		LogUtil.e("购物车数量：" + num);
		// Example: "5" shows the badge with the single-digit background, "12" uses the multi-digit
		// one, and "" or "0" hides it.
		if (!TextUtils.isEmpty(num) && !"0".equals(num))
		{
			tv_cart_num.setVisibility(View.VISIBLE);
			tv_cart_num.setText(num);
			if (num.length() > 1)
			{
				tv_cart_num.setBackgroundResource(R.drawable.mine_type);
			}
			else
			{
				tv_cart_num.setBackgroundResource(R.drawable.point_bg_enable);
			}
		}
		else
		{
			tv_cart_num.setVisibility(View.GONE);
		}

	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void finish()
	{
		// 店铺首页关掉, 商城的 id 回来
		Constants.SID = Constants.MAINID;
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK with request code 1 and the "ChanelActivity" extra sets the flag; other
		// results are only logged or ignored.
		switch (resultCode)
		{
			case RESULT_OK:
				if (requestCode == 1)
				{
					String s = data.getStringExtra("ChanelActivity");
					if ("ChanelActivity".equals(s))
					{
						isRefrsh = true;
					}
				}
				LogUtil.e("isRefrsh: " + isRefrsh);
				break;
		}
	}

	@Override
	public boolean refresh()
	{
		// Returns the flag as it stands; nothing in this class clears it after it is read.
		return isRefrsh;
	}
}
