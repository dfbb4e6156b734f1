/*
 * Holds the absolute HTTPS addresses of the mall's server actions as public static strings that
 * other classes read without an instance. Every address starts with BEGINURL. Most add an action
 * path to BASEURL, while others name their own host, such as member, order, memberm, goods,
 * account or api-c, followed by a path. All values are built by string concatenation once, when
 * the class is first initialized, in declaration order, so a field can only use fields declared
 * above it. The one method, getBASEIMGURL, picks one of four image hosts at random, and its first
 * result is kept in BASEIMGURL.
 */
package com.garterex.lidushangcheng.net;

import com.garterex.lidushangcheng.utils.LogUtil;

/**
 * Every member is static, so callers write TotalURLs_2.NAME. The fields that are not final are
 * public and writable from any class. Writing one changes that field alone, not the addresses that
 * were already built from it during initialization.
 */
public class TotalURLs_2 {

	/**
	 * A compile-time constant, so the compiler copies its value into each class that reads it, and
	 * changing it requires recompiling those classes. Every address here begins with it, either
	 * directly or through BASEURL.
	 */
	public static final String BEGINURL = "https://";

	/**
	 * Not final, so it is not a compile-time constant and is evaluated when the class initializes.
	 * Each field below that concatenates BASEURL, final or not, copies the resulting string at
	 * that moment. Assigning BASEURL a new value afterwards leaves every one of those addresses
	 * unchanged, so code that switches servers has to reassign each derived field it needs.
	 */
	public static String BASEURL =BEGINURL+ "api.mall.example/mmjmanager/";

	/**
	 * Writes out the same host and prefix as BASEURL instead of reading BASEURL, so its value does
	 * not depend on what BASEURL held when the class was initialized.
	 */
	public static String UPLOADIMG =BEGINURL+"api.mall.example/mmjmanager/member/uploadImage.action";

	/**图片地址*/
	public static String BASEIMGURL=getBASEIMGURL();

	/** 随机选取 image1~image4 中的一个图片域名 */
	public static String getBASEIMGURL(){
		// Math.random returns a value in [0, 1), so multiplying by 4 and casting to int, which
		// truncates toward zero, gives 0, 1, 2 or 3 with roughly equal chance. For example, 0.73
		// becomes 2.92 and then 2.
		int num= (int) (Math.random()*4);
		num+=1;//避免0
		// Logs through LogUtil.e on every call. This includes the call made while the class
		// initializes BASEIMGURL, so LogUtil has to be usable as soon as any field of this class
		// is first read.
		LogUtil.e("图片地址;"+BEGINURL+"image"+num+".mall.example/");
		// Each call draws a new random number. Calling this method directly may therefore return a
		// different image host than the one stored in BASEIMGURL at initialization, and code that
		// needs one consistent host should read the field.
		return BEGINURL+"image"+num+".mall.example/";
	}

	/**内部的域名baseUrl*/
	public static final String BASELINE = BEGINURL + "m.mall.example";
	/**
	 * 首页信息
	 */
	public static final String HOME_NEW = BEGINURL + "api-c.mall.example/mmjmanager/mainPage/getHomePageInfoNew.action";
	/**
	 * 浏览数更新
	 */
	public static final String BORWSE_UPDATE = BASEURL + "/mainPage/addSourceNum.action";
	/**
	 * 登录链接地址
	 */
	public static String LOGINURL = BEGINURL+"member.mall.example/login";
	/**
	 * 退出登录链接地址
	 */
	public static String QUIT = BEGINURL+"member.mall.example/logout";
	/**
	 * 微信登录链接地址
	 */
	public static String WECHATLOGIN =BEGINURL+ "member.mall.example/login/wxJoint";
	/**
	 * 重置密码
	 */
	public static String RESETPASSURL =BASEURL + "/member/updatePass.action";
	/**
	 * 找回密码_获取校验码
	 */
	public static String GETHBACKPASS_SMSURL = BASEURL + "/member/getBackPass.action";
	/**
	 * 判断序列号是否注册
	 */
	public static String ISREGISTED =BEGINURL+  "member.mall.example/register/checkRegister";

	/**
	 * 图片验证码
	 */
	public static String VERIFYCODE_IMG = BASEURL + "/verifyCode/getImage.action";
	/**
	 * 发送手机验证码
	 */
	public static String SENDSMSCODE = BASEURL + "/verifyCode/sendSmsCodeBySign.action";


	/**
	 * 发送手机验证码二
	 */
	public static String SENDSMSCODETWO =BASEURL+ "/verifyCode/sendSmsCode.action";


	/**
	 * 发送手机验证码登录
	 */
	public static String SENDSMSCODEFORLOGIN =   BASEURL+"/verifyCode/sendSmsCodeForLoginMem.action";
	/**
	 * 校验验证码
	 */
	public static String VERIFYSMSCODE =   BASEURL+"/verifyCode/checkSmsCodeForLogin.action";
	/**
	 * 绑定手机
	 */
	public static String BINDMODILE = BASEURL + "/member/bindRegister.action";
	/**修改绑定的手机号*/
	public static String ALTERBIND =  BASEURL+"/memberCenter/updateBindMobile.action";
	/**
	 * 奖励汇总
	 */
	public static String REBATESUM =  BASEURL+"/memberTotalMessage/getRebateInfoByMemberId.action";
	/**
	 * 获得_全部 奖励订单为太分页
	 */
	public static String REBATEALLINDENT =  BASEURL+"/order/getRebateOrderDetail.action";

	/**
	 * 获得_直接 奖励订单为太分页
	 */
	public static String REDATEDIRECTINDENT = BASEURL + "/order/getDirectRebateOrderDetail.action";

	/**
	 * 获得_间接 奖励订单为太分页
	 */
	public static String REDATEDINIRECTINDENT =  BASEURL+"/order/getIndirectRebateOrderDetail.action";

	/**
	 * 订单明细
	 */
	public static String REBATEDETAILS =BASEURL+ "/order/getRebateOrderInfo.action";

	/**
	 * 商家首页
	 */
	public static String SELLERINDEXINFO= BEGINURL+ "account.mall.example/memberRebate/getRebateInfo";

	/**
	 * 奖励记录：获得奖励
	 */
	public static String BONUSINTENT = BASEURL+ "/member/getPageForOrderRebate.action";
	/**
	 * 消息入口提示
	 */
	public static String MSGIFONURL = BASEURL+"/platformMessages/getMessageInfo.action";
	/**
	 * 会员_消费者：【参谋范围】下的会员及其会员的消费记录
	 */
	public static String CUSTOMERCOUNT =  BASEURL+"/member/getConsumerCount.action";
	/**
	 * 会员_我的消费者：【参谋范围】下的会员
	 */
	public static String CUSTOMERPAGE= BASEURL+ "/member/getPageForMyConsumer.action";
	/**
	 * 会员_我的消费者：【参谋范围】下的会员查询会员
	 */
	public static String CUSTOMERQUERY= BASEURL+ "/member/searchMyConsumer.action";
	//店铺基本信息
	public static String GETMEBERSTROEINFO= BASEURL+ "/member/getMemberStoreInfo.action";

	//设置店铺信息
	public static String SETMEBERSTROEINFO= BASEURL+ "/member/updateMemberStoreInfo.action";

	/**
	 * 马上认证
	 */
	public static String VERIFYMANAGER=  BASEURL+"/seller/toVerifyManager.action";

	/**
	 * 会员——今日来访次数
	 */
	public static String TODAYCUSTOMER=  BASEURL+"/visitLog/getVisitCount.action";

	/**
	 * 会员——今日来访
	 */
	public static String TODAYCUSTOMERPAGE= BASEURL + "/visitLog/getPageForVisit.action";

	/**
	 * 博客推荐（推荐商品页面）
	 * 商品_博客推荐+参谋推荐（客户端用，返回博客推荐前3级栏目）
	 */
	public static String  RECOMMENDCLASSIFY = BASEURL + "/goodsClass/getGoodsClassInfo.action";
	/**
	 * 商品_博客推荐列表（客户端用）
	 */
	public static String  RECOMMENDLIST= BASEURL+ "/goodsBase/rGoodsBaseListInfo.action";

	/**
	 *商品_博客下架列表（客户端）
	 */
	public static String RECOMMENDLISTADD= BASEURL+ "/goodsBase/rGoodsBaseListAdd.action";

	/**
	 * 商品_博客上架列表（客户端）
	 */
	public static String RECOMMENDLISTDELETE=  BASEURL+"/goodsBase/rGoodsBaseListdelete.action";

	/**
	 * 立即认证（所有认证的通用方法）
	 */
	public static String TOVERIFY =  BASEURL+"/seller/toVerify.action";

	/**
	 * 查询所有认证类型
	 */
	public static String VERIFYTYPE = BASEURL+ "/seller/getItem.action";

	// --------------------------------------------------------------------------------------------------------
	/**
	 * 访客短信营销模板列表
	 */
	public static String NOTESHARE = BASEURL+ "/smsTemplate/getSMSTemplatePage.action";

	/**
	 * 访客短信营销模板
	 */
	public static String NOTETEMPLATE= BASEURL+ "/smsTemplate/showSMSTemplate.action";

	/**
	 * 微信营销模板
	 */
	public static String SHAREWEIXIN=  BASEURL+"/material/getMaterialPage.action";

	/**
	 * 会员基本信息
	 */
	public static String SIMPLEINFO= BASEURL+ "/member/getSimpleInfo.action";

	/**
	 * 零元购列表展示
	 */
	public static String ZEROBUYLIST=BASEURL + "/freeSale/getAllFreeSaleList.action";










//----------------------------------------------------------------------------------------------------------------



	/**
	 * 我的页面的头像跟昵称的修改
	 * */
	public static String UPDATEHEADPIC =  BASEURL+"/member/updateHeadPic.action";
	/**
	 * Companion of UPDATEHEADPIC under the same /member prefix. This one targets the
	 * updateNickname action, and the profile page uses the two addresses separately.
	 */
	public static String UPDATENAME=  BASEURL+"/member/updateNickname.action";




	// 卡券包的内容：
	public static String CARDBAG =  BASEURL+"/memberTotalMessage/getRedPackAndVirtualMoney.action";
	// 优惠券  优惠券搜索
	public static String CARDVOUCHERLIST =  BASEURL+"/activeTvCard/getCardList.action";
	// 优惠券  优惠券 右侧的对应的说明
	public static String CARDVOUCHERSHOW =  BASEURL+"/activeTvCard/getCardInfo.action";
	// 优惠券  优惠券 中间的文字说明
	public static String CARDVOUCHERTEXT =  BASEURL+"/activeTvCard/getCardDetail.action";

	/***分享赚钱的后台接口*/
	public static String SHAREGOODS =  BEGINURL+"goods.mall.example/goodsBase/getGoodsShareList";



	//--------------------------------------------首页相关--------------------------------------------------------
	/**
	 * 添加认证信息
	 */
	public static String ADDVERIFYINFO =  BASEURL+"/seller/addVerifyInfo.action";
	//--------------------------------------------------------------------------------------------------------



	/**----------------------------------------------控制购物车列表相关------------------------------------------------------*/
	/* 查询购物车 */
	public static String SHOPPINGCART = BEGINURL+"order.mall.example/shoppingCart/listCart";

	/* 加入购物车 */
	public static String ADDGOODSTOCART = BEGINURL+"order.mall.example/shoppingCart/addToCart";

	/* 清空购物车  */
	public static String SHOPPINGDELETEALL= BEGINURL+"order.mall.example/shoppingCart/clearCart";

	/* 选中/取消选中   (购物车购物车控制] */
	public static String SHOPPINGSELECT= BEGINURL+"order.mall.example/shoppingCart/updateOpt";

	/* 调整数量  ([加]/[减]) */
	public static String SHOPPINGADD= BEGINURL+"order.mall.example/shoppingCart/updateNum";

	/* 选择删除 */
	public static String DELETECHECK= BEGINURL+"order.mall.example/shoppingCart/deleteOpt";

	/* 移动到收藏。  */
	public static String MOVECOLLECT= BEGINURL+"order.mall.example/shoppingCart/moveToMyCollect";

	/* 全选购物车  */
	public static String CHECKALLCART= BEGINURL+"order.mall.example/shoppingCart/updateAllOpt";

	/* 取消全选购物车  */
	public static String CHECKCANCELALLCART= BEGINURL+"order.mall.example/shoppingCart/clearOpt";

	/* 失效商品。购物车中有些商品已经失效了，需要一键清空。 */
	public static String CLEARNOPASS= BEGINURL+"order.mall.example/shoppingCart/clearNoPass";

	//按商家选中
	/* 按商家全选	购物车 */
	public static String MERCHANT= BEGINURL+"order.mall.example/shoppingCart/updateAllOptForOneSeller";
	/* 删除一件商品	购物车 */
	public static String SHOPPINGDELETEONE= BEGINURL+"order.mall.example/shoppingCart/deleteOne";

	/* 购物车 -> 获取购物车商品数量 */
	public static String GOODSCARTSUM =BEGINURL+"order.mall.example/shoppingCart/getCartNum";

	/*    待付款=1 生成订单 付款
		待发货=2 付款 发货
		待收货=3 发货 完成
		待评价=4 收货 评价
	福币纪录=8 福币 */
	public static String INDENTALL=BEGINURL+"memberm.mall.example/memberTotalMessage/getOrderNumWithType";

	/* 最新物流信息 */
	public static String MINELOGISTICS = BASEURL+"/order/getLatestLogitcsInfo.action";

	//银行标签
	public static String BANKTAG = BASEURL +"/bankActive/getBankTag.action";
	//获取物流信息，有物流图片
	public static String GETLOGISTICS=BEGINURL +"order.mall.example/order/getLogitcsInfo";
	/*    结算页面 */
	public static String SETTLEMENT =BEGINURL+"order.mall.example/shoppingCart/toBalance";

	/*    获取收藏信息 */
	public static String COLLECT =  BEGINURL+"memberm.mall.example/goodsCollect/goodsCollectInfo";

	/*   取消收藏 一条 */
	public static String CANCELCOLLECT=BEGINURL + "memberm.mall.example/goodsCollect/updateGoodsCollect";

	/*   取消收藏  多条 */
	public static String CANCELCOLLECTS=  BEGINURL+"memberm.mall.example/goodsCollect/updateGoodsCollectAll";

	/*   我的足迹 *
	 * 添加足迹 */
	public static String ADDHISTORY=BASEURL + "/visitLog/saveVisitLog.action";
	/**浏览列表*/
	public static String HISTORY=BASEURL + "/visitLog/getMyScanHistory.action";
	/**
	 * The browsing-history addresses all sit under the /visitLog prefix shared with ADDHISTORY and
	 * HISTORY. This one is the deleteScanHistory action. The next one, deleteAll, is a separate
	 * action, so removing some entries and clearing the whole list go to different addresses.
	 */
	public static String DELETEHISTORY=BASEURL + "/visitLog/deleteScanHistory.action";
	/**
	 * Like its neighbours it is non-final, so it can be reassigned at runtime. Doing so does not
	 * affect the other history addresses, which were each built independently from BASEURL.
	 */
	public static String DELETEALLHISTORY=BASEURL + "/visitLog/deleteAll.action";

	/*    收货地址 */
	public static String SITE =  BASEURL+"/receiveAddr/getAddrListInfo.action";
	/**更新地址*/
	public static String SITEADDRESS =BASEURL+ "/receiveAddr/updateAddress.action";
	/**
	 * Delete counterpart of SITE and SITEADDRESS under /receiveAddr. ADDADDRESS, UPDATEADDRESS and
	 * GETAREABYID further down use the same prefix. UPDATEADDRESS builds exactly the same string
	 * as SITEADDRESS, so either name reaches the updateAddress action.
	 */
	public static String DELETESITE=BASEURL+ "/receiveAddr/deleteAddress.action";


	/*   我的评价*/
	public static String APPRAISE =  BASEURL+"/comment/getMyComments.action";
	/* 添加评价-------------- */
	public static String APPRAISEADD =  BASEURL+"/comment/addComment.action";


	//订单列表
	public static String ORDER = BEGINURL+"order.mall.example/order/getBuyOrderInfo";

	/*    充值 活动號*/
	public static String VIRTUALMONEY = BASEURL+"/virtualMoney/activeVirtualMoney.action";

	//绑定卡券包页面用的到
	//领取卡券包     targetId, targetType   //type; 1绑定手机 ；2 绑定卡券
	//点击按钮刷新的页面，还有卡券包绑定成功后跳到此页的
	public static String BINDREDPACKET = BASEURL + "/redPacket/bindRedPacket.action";


	/*   确认收货 */
	public static String 	ORDERAFFIRM =  BASEURL+"/order/confirmOrder.action";

	/*   分类 */
	public static String CLASSIFY= BASEURL+ "/goodsClass/getClassInfoMember.action";

	/**
	 * Uses the same goodsClass controller as CLASSIFY, but calls the getClassInfoMemberAll action
	 * instead of getClassInfoMember.
	 */
	public static String CLASSIFYSECOND= BASEURL + "/goodsClass/getClassInfoMemberAll.action";
	/*   猜你喜欢 */
	public static String HOME_LIKE=  BASEURL+"/mainPage/getYouLikeList.action";
	/*   商品静态详情 */
	public static String GOODSDETAILS_STATICS = BASEURL + "/goodsBase/goodsBaseInfoRedis.action";


	/*   商品动态详情 */
	public static  String GOODSDETAILS_DYNAMIC = BASEURL + "/goodsBase/goodsBaseInfoCommon.action";

	/*   根据属性组，属性规格ID，查询商品基本信息*/
	public static String GETGOODISBYSIZE = BASEURL + "/goodsBase/getGoodsIdByPerIds.action";

	/*   营销活动跳转商品详情 */
	public static String CHANNELDETAILGOODS = BASEURL + "/modelActive/getGoodsPageInfo.action";

	/*   限时抢购 */
	public static String FLASHSALESGOOODS = BASEURL + "/flashSale/getFlashSaleList.action";

	/**自营和市场和推荐列表获取*/
	public  static String RECOMMENDGOODSLIST = BASEURL + "/goodsBase/goodsBaseListByInfoId.action";

	//推荐商家列表，以及普通商家列表
	// 分类
	public static String RECOMMENDANDALLGOODSLIST = BASEURL + "/goodsBase/goodsBaseListInfo.action";
	// 热词
	public static String  SEARCHHOTWORDS= BASEURL + "/adPlan/getHomePageInfo.action";

	/* 现在就比 */
	public static String GOODSDETAIL_CONTRAST=  BASEURL+"/comparePrice/getComparePrice.action";
	/**
	 * Write side of the compare-price pair. GOODSDETAIL_CONTRAST calls getComparePrice and this
	 * field calls setComparePrice, both under the same /comparePrice prefix.
	 */
	public static String SET_GOODSDETAIL_CONTRAST=  BASEURL+"/comparePrice/setComparePrice.action";
	/*评价列表*/
	public final static  String COMMENT_LIST=BASEURL+ "/comment/getCommentInfo.action";
	//是否已收藏
	public final static  String ISCOLLECTGOODS=  BASEURL+"/goodsCollect/selectGoodsCollect.action";
	//添加收藏
	public final static  String ADDCOLLECTGOODS=  BASEURL+"/goodsCollect/saveGoodsCollect.action";
	//删除当个收藏
	public final static  String DELETESINGLECOLLECTGOODS=  BASEURL+"/goodsCollect/updateGoodsCollect.action";

	//立即购买，直接传入地址，获取价格
	public static final String BUYNOW=  BASEURL+"/shoppingCart/atOnceBuy.action";

	//获取地区地址信息
	public static final String GETAREABYID=  BASEURL+"/receiveAddr/getKVAreaByPId.action";
	//添加收货信息
	public static final String ADDADDRESS=  BASEURL+"/receiveAddr/saveAddress.action";
	//更新收货详细信息
	public static final String UPDATEADDRESS=  BASEURL+"/receiveAddr/updateAddress.action";
	//提交订单
	public static final String POSTORDER=  BASEURL+"/shoppingCart/submitOrder.action";
	//支付宝支付
	public static final String ALIPAY =  BASEURL+"/pay/alipay.action";
	//银联 支付
	public static final String YINLIANPAY =  BASEURL+"/unionpay/toPay.action";
	//微信支付
	public static final String WECHATPAY=  BASEURL+"/pay/wxPay.action";
	/*订单明细（待付款）*/
	public static final String ORDERDETAIL =  BASEURL+"/order/getBuyOrderItem.action";
	/* 取消订单 */
	public static final String CANCLEORDER= BEGINURL+"order.mall.example/order/cancelOrder";
	/*    申请退货 */
	public static final String RETURNGOODS=  BASEURL+"/order/getBackGoodsList.action";

	/*提交退货申请单*/
	//如果是商家 传入SendBack（存有图片信息的字符串）
	public static final String BACKORDER =  BASEURL+"/order/saveBackOrder.action";
	//获取退货单列表
	// 退货单列表
	public static final String RETURNBILL=  BASEURL+"/order/getBackOrderList.action";
	/**删除订单*/
	public static final String DELETEORDER =  BASEURL+"/order/deleteOrder.action";

	/*获取订单支付情况*/
	public static final String ISPAYSUCCESS= BASEURL+"/pay/isPaySuccess.action";

	//物流跟踪
	public static final String MULTILOGISTICS =BEGINURL+ "order.mall.example/order/getOrderLogitisList";
	//0元购------------------------
	/** 0元购子商品列表         */
	public static final String ZEROBUYS_SETTLEMENT=  BASEURL+"/shoppingCart/toBalanceForFree.action";
	/**
	 * From here the zero-price and flower checkout addresses come in pairs: an original field and
	 * a _NEW field that calls a different shoppingCart action. This one calls toBalanceForNewFree
	 * where ZEROBUYS_SETTLEMENT calls toBalanceForFree. Because both members of each pair exist,
	 * code must pick the right name; the strings do not fall back to each other.
	 */
	public static final String ZEROBUYS_SETTLEMENT_NEW=  BASEURL+"/shoppingCart/toBalanceForNewFree.action";
	//领取2得5.
	public static final String FLOWER_SETTLEMENT=  BASEURL+"/shoppingCart/toBalanceForBuySendFlower.action";
	/**
	 * The _NEW flower settlement address moves "New" before "ForBuySendFlower" in the action name,
	 * toBalanceNewForBuySendFlower, whereas the zero-price pair appends it as ForNewFree. A name
	 * typed by hand from one pattern will not match the other.
	 */
	public static final String FLOWER_SETTLEMENT_NEW= BASEURL+"/shoppingCart/toBalanceNewForBuySendFlower.action";
	/**提交0元购*/
	public static final String POSTORDER_ZERO=  BASEURL+"/shoppingCart/submitOrderForFree.action";
	/**
	 * Submit address for the new zero-price flow. It calls submitOrderForNewFree, following the
	 * same ForNewFree pattern as ZEROBUYS_SETTLEMENT_NEW above.
	 */
	public static final String POSTORDER_ZERO_NEW=BASEURL+"/shoppingCart/submitOrderForNewFree.action";
	//领取2得5
	public static final String POSTORDER_FLOWER=BASEURL+"/shoppingCart/submitOrderForBuySendFlower.action";
	/**
	 * Submit address for the new flower flow. It places "New" after submitOrder,
	 * submitOrderNewForBuySendFlower, matching the pattern of FLOWER_SETTLEMENT_NEW rather than
	 * the zero-price pair.
	 */
	public static final String POSTORDER_FLOWER_NEW=BASEURL+"/shoppingCart/submitOrderNewForBuySendFlower.action";
	//领取继续
	public static final String POSTORDER_FLOWER_RESULT= BASEURL+"/shoppingCart/orderInfoForFlower.action";

	//-----------------------------------------------频道相关的
	/**
	 	 * 我的频道列表展示，绑定视频和资讯频道页面
	 	 */
	public static final String CHANNEL_LIST=  BASEURL+"/mainPage/getMyChannel.action";
	/**
	 * 更换/修改频道
	 */
	public static final String CHANNEL_UPDATE=  BASEURL+"/mainPage/changeChannel.action";
	/**
	 * 女生服饰--对应的推荐品牌【女神请挑选】
	 */
	public static final String RECOMMEND_GOODS=BASEURL + "/goodsBase/goodsBaseListByLoveNew.action";
	//------------------------------------------------------------------------
	/**
	 * 是否登录 获取判断的json
	 */
	public static final String ISLOGIN=  BASEURL+"/memberTotalMessage/getOrderNumWithType.action";

	/** 广告信息 */
	public static final String GETGOODSDETAIL_AD=BASEURL +"/goodsBase/getAdInGoodsPgae.action";

	/** 金币价格 */
	public static final String GOLDPRICE=BASEURL+"/virtualMoneyGoods/getVirtualMoneyprice.action";
	/**强更的类*/
	public static final String GETVERSION=BASEURL+"/member/getMallDetailInfo.action";
	//TV界面
	public static final String TVNOROCK =BASEURL+"/activeTvCard/getActiveList.action";
	/**TV界面的预约*/
	public static final String TV_SUBSCRIBE=BASEURL+"/activeTvCard/subscribe.action";
	/**TV界面的取消预约*/
	public static final String TV_CANCEL_SUBSCRIBE=BASEURL+"/activeTvCard/cancel.action";
	/**客户端省流量接口*/
	public static final String CLIENTUPDATE=BASEURL+"/yaotv/clientUpload.action";
	/**获取商家的名字和logo*/
	public static final String GETLOGO =BASEURL+"/member/getSellernameAndLogo.action";
	/**通过密码绑定手机接口*/
	public static final String BINDMOBILEBYPASS=BASEURL+"/member/bindMobileByPass.action";
	/*抢福袋接口*/
	public static final String GETRED_GOODSDETAIL=BASEURL+"/redPacket/takeRedPacket.action";

	//搜索的筛选接口
	public static final String SEARCH_SCREEN=BASEURL+"/goodsBase/goodsBaseListByPar.action";
	//搜索的筛选以后的列表数据
	public static final String SEARCH_SCREEN_RESULT=BASEURL+"/goodsBase/goodsBaseListNewInfo.action";
	//生成升级订单
	public static final String MACKUPGRANDORDER=BASEURL+"/member/makeUpgradeOrder.action";
	//查询升级订单
	public static final String  GETNOTUPGRANDORDER=BASEURL+"/member/getNotPayUpgradeOrder.action";
	//提交会员的商家申请信息
	public static final String  APPLYFOR=BASEURL+"/seller/addSellerInfoForMember.action";
	//申请结果
	public static final String APPLYRESULT=BASEURL+ "/seller/toApply.action";
	//重新申请接口
	public static final String APPLYAGAIN=BASEURL+"/seller/toNewApply.action";
	//推荐界面的列表接口
	public static final String GETRENCOMMENDLIST=BASEURL+"/mainPageSource/getRecommendList.action";
	//选秀主界面
	public static final String SIGNUPLIST=BASEURL+"/activeAuditionVote/getActiveVoteList.action";
	//选秀详情界面
	public static final String SIGNUPDETAIL=BASEURL+"/activeAuditionVote/getActiveVoteInfo.action";
	//选秀报名审核状态
	public static final String SIGNUPAUDITSTATE=BASEURL+"/activeAuditionVote/getAuditStutus.action";
	//获取七牛的token
	public static final String QINIU=BASEURL+"/qiniu/getAccessToken.action";
	//选手信息获取接口
	public static final String SIGNUPPLAYER=BASEURL+"/activeAuditionVote/getPlayerInfoById.action";
	//根据活动ID查询报名字段
	public static final String SIGNUPNAMELIST=BASEURL+"/activeAuditionVote/getTypeFieldName.action";
	//保存选手信息接口
	public static final String SIGNUPSAVE=BASEURL+"/activeAuditionVote/saveActiveVotePlayer.action";
	//保存视频url
	public static final String SIGNUPVIDEO=BASEURL+"/activeAuditionVote/saveActiveVoteVedio.action";
	//获取选手上传的视频信息
	public static final String SIGNUPAGAINVIDEO=BASEURL+"/activeAuditionVote/getVedioByPlayerId.action";

	//根据SID查询商户类型（仅商家可用）方法名(getSellerTypeBysid)
	public static final String GETSIDTYPE=BASEURL+"/seller/getSellerTypeBysid.action";
}
