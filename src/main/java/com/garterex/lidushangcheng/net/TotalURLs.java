/*
 * Holds the app's server addresses as public static strings, most of them built by appending an
 * action path to BASEURL while the class initializes. Static fields initialize in textual order,
 * so BASEURL is set before any concatenation reads it. Each resulting string is fixed at that
 * moment, so reassigning BASEURL later leaves the derived addresses unchanged. BASEIMGURL is the
 * only value computed by a method: getBASEIMGURL runs once during initialization and picks one
 * numbered image host.
 */
package com.garterex.lidushangcheng.net;

import com.garterex.lidushangcheng.utils.LogUtil;

/**
 * Every member is static, so the addresses are read through the class name and no instance is ever
 * needed.
 */
public class TotalURLs {

    public static final String BEGINURL = "";

    /**
     * Not final, so it can be reassigned at runtime. Each field below that concatenates it has
     * already copied its value during class initialization, so a new base only reaches code that
     * reads BASEURL itself afterward.
     */
    public static String BASEURL = "https://api.shop.example/mmjmanager";

    /**
     * A full literal on a separate api-c host and a compile-time constant. It does not follow
     * BASEURL, and the compiler may inline it into classes that read it.
     */
    public static final String HOME_NEW = "https://api-c.shop.example/mmjmanager/mainPage/getHomePageInfoNew.action";

    /**
     * Written out in full instead of being built from BASEURL, so changing the base at runtime
     * leaves this upload address exactly as it was.
     */
    public static String UPLOADIMG = "https://api.shop.example/mmjmanager/member/uploadImage.action";

    public static final String BASELINE = "https://m.shop.example";
    /**
     * Filled by calling getBASEIMGURL during class initialization, so the image host is chosen
     * once. Later reads return the same host unless some code reassigns this non-final field;
     * reading it never triggers a new pick.
     */
    public static String BASEIMGURL = getBASEIMGURL();
    /**
     * Final, but built from the non-final BASEURL, so it is not a compile-time constant. Its value
     * is computed once at class load from whatever BASEURL held then, and it is never inlined into
     * callers.
     */
    public static final String GETSIDTYPE = BASEURL + "/seller/getSellerTypeBysid.action";
    public static String QUIT = "member.shop.example/logout";

    /**
     * Both parts are literals, so the compiler folds them into one constant string ending in
     * /wxJoint.
     */
    public static String WECHATLOGIN = "member.shop.example/login" + "/wxJoint";
    public static String RESETPASSURL = BASEURL + "/member/updatePass.action";
    public static String GETHBACKPASS_SMSURL = BASEURL + "/member/getBackPass.action";
    /**
     * Holds only a path and, unlike its neighbours, is not joined with BASEURL, so the string
     * itself carries no host.
     */
    public static String ISREGISTED = "/register/checkRegister";
    public static String VERIFYCODE_IMG = BASEURL
            + "/verifyCode/getImage.action";
    public static String SENDSMSCODE = BASEURL
            + "/verifyCode/sendSmsCodeBySign.action";
    public static String SENDSMSCODETWO = BASEURL
            + "/verifyCode/sendSmsCode.action";
    public static String SENDSMSCODEFORLOGIN = BASEURL
            + "/verifyCode/sendSmsCodeForLoginMem.action";
    /**
     * The check action for the login SMS code that the preceding field requests; both sit under
     * the /verifyCode prefix of BASEURL.
     */
    public static String VERIFYSMSCODE = BASEURL
            + "/verifyCode/checkSmsCodeForLogin.action";
    // <--bind mobile verification code /绑定手机验证码

    public static String BINDMODILE = BASEURL + "/member/bindRegister.action";
    public static String ALTERBIND = BASEURL + "/memberCenter/updateBindMobile.action";
    public static String REBATESUM = BASEURL + "/memberTotalMessage/getRebateInfoByMemberId.action";
    /**
     * Rebate order details come in three separate /order actions: this combined one, then the
     * direct and indirect variants in the next two fields.
     */
    public static String REBATEALLINDENT = BASEURL + "/order/getRebateOrderDetail.action";
    public static String REDATEDIRECTINDENT = BASEURL + "/order/getDirectRebateOrderDetail.action";
    public static String REDATEDINIRECTINDENT = BASEURL + "/order/getIndirectRebateOrderDetail.action";
    public static String REBATEDETAILS = BASEURL + "/order/getRebateOrderInfo.action"; //  /返利总详情
    public static String SELLERINDEXINFO = BASEURL + "/member/getSellerIndexInfo.action"; // 我的经销
    public static String BONUSINTENT = BASEURL + "/member/getPageForOrderRebate.action"; // 订单返利
    /**
     * Like the fields around it, this is fixed at class load as BASEURL plus the action path, so
     * it never reflects a later change to BASEURL.
     */
    public static String MSGIFONURL = BASEURL + "/platformMessages/getMessageInfo.action";// 消息
    // 客户列表 start
    public static String CUSTOMERCOUNT = BASEURL + "/member/getConsumerCount.action"; // 我的消费者提成
    public static String CUSTOMERPAGE = BASEURL + "/member/getPageForMyConsumer.action"; // //我的消费者
    public static String CUSTOMERQUERY = BASEURL + "/member/searchMyConsumer.action";

    // --> 个人中心
    public static String GETMEBERSTROEINFO = BASEURL + "/member/getMemberStoreInfo.action"; // 获取会员店铺名称
    /**
     * Write counterpart of GETMEBERSTROEINFO; both use the /member prefix and differ only in the
     * action name.
     */
    public static String SETMEBERSTROEINFO = BASEURL + "/member/updateMemberStoreInfo.action"; // 修改会员店铺信息

    // 我有自己公司--> 认证经理
    public static String VERIFYMANAGER = BASEURL + "/seller/toVerifyManager.action"; // 认证经营者

    // 我的访客 start
    public static String TODAYCUSTOMER = BASEURL + "/visitLog/getVisitCount.action"; // 当日访问客数
    public static String TODAYCUSTOMERPAGE = BASEURL + "/visitLog/getPageForVisit.action"; // 我的
    public static String RECOMMENDCLASSIFY = BASEURL + "/goodsClass/getGoodsClassInfo.action"; // 推荐分类列表
    /**
     * The list, add and delete actions for recommended goods share the /goodsBase prefix and take
     * separate action names, so each one can be changed on its own.
     */
    public static String RECOMMENDLIST = BASEURL + "/goodsBase/rGoodsBaseListInfo.action"; // 推荐商品列表
    public static String RECOMMENDLISTADD = BASEURL + "/goodsBase/rGoodsBaseListAdd.action"; // 推荐商品列表 添加
    public static String RECOMMENDLISTDELETE = BASEURL + "/goodsBase/rGoodsBaseListdelete.action"; // 推荐商品列表 移除


    // 认证经销商 start
    public static String TOVERIFY = BASEURL + "/seller/toVerify.action"; // 是否认证店铺
    public static String VERIFYTYPE = BASEURL + "/seller/getItem.action"; // 资质选项
    public static String NOTESHARE = BASEURL + "/smsTemplate/getSMSTemplatePage.action"; // 短信分享
    public static String NOTETEMPLATE = BASEURL + "/smsTemplate/showSMSTemplate.action"; // 短信模板
    public static String SHAREWEIXIN = BASEURL + "/material/getMaterialPage.action"; // 微信分享 朋友圈
    public static String SIMPLEINFO = BASEURL + "/member/getSimpleInfo.action"; // 获取当前会员信息
    public static String ZEROBUYLIST = BASEURL + "/freeSale/getAllFreeSaleList.action"; // 0元购活动列表
    public static String UPDATEHEADPIC = BASEURL + "/member/updateHeadPic.action";
    public static String UPDATENAME = BASEURL + "/member/updateNickname.action";

    // 卡包券 start
    public static String CARDBAG = BASEURL + "/memberTotalMessage/getRedPackAndVirtualMoney.action"; // 商城券
    public static String CARDVOUCHERLIST = BASEURL + "/activeTvCard/getCardList.action"; // 卡券活动列表
    public static String CARDVOUCHERSHOW = BASEURL + "/activeTvCard/getCardInfo.action"; // 已有券展示列表
    public static String CARDVOUCHERTEXT = BASEURL + "/activeTvCard/getCardDetail.action"; // 券信息展示

    public static String SHAREGOODS = BASEURL + "/goodsBase/proprietaryGoodsBaseBymember.action";

    // 提交认证申请
    public static String ADDVERIFYINFO = BASEURL + "/seller/addVerifyInfo.action";


    // 购物车
    public static String SHOPPINGCART = BASEURL + "/shoppingCart/listCart.action"; // 购物车列表
    /**
     * The cart fields from here share the /shoppingCart prefix of BASEURL. Each one is an
     * independent string, so renaming one server action means editing only that field.
     */
    public static String ADDGOODSTOCART = BASEURL + "/shoppingCart/addToCart.action"; // 加入购物车
    public static String SHOPPINGDELETEALL = BASEURL + "/shoppingCart/clearCart.action"; // 清空购物车
    public static String SHOPPINGSELECT = BASEURL + "/shoppingCart/updateOpt.action"; // 商品选中与取消选中
    public static String SHOPPINGADD = BASEURL + "/shoppingCart/updateNum.action"; // 购物车数量修改
    public static String DELETECHECK = BASEURL + "/shoppingCart/deleteOpt.action"; // 购物车删除选中商品
    public static String MOVECOLLECT = BASEURL + "/shoppingCart/moveToMyCollect.action"; // 购物车移动到收藏
    public static String CHECKALLCART = BASEURL + "/shoppingCart/updateAllOpt.action"; // 购物车全选
    public static String CHECKCANCELALLCART = BASEURL + "/shoppingCart/clearOpt.action"; // 购物车全取消选择
    public static String CLEARNOPASS = BASEURL + "/shoppingCart/clearNoPass.action"; // 清空失效无效商品
    public static String MERCHANT = BASEURL + "/shoppingCart/updateAllOptForOneSeller.action"; // 商户选择
    public static String SHOPPINGDELETEONE = BASEURL + "/shoppingCart/deleteOne.action"; // 购物车删除单个
    public static String GOODSCARTSUM = BASEURL + "/shoppingCart/getCartNum.action"; // 根据用户id获取购物车商品数量
    // 订单
    public static String INDENTALL = BASEURL + "/memberTotalMessage/getOrderNumWithType.action"; // 订单总量
    public static String MINELOGISTICS = BASEURL + "/order/getLatestLogitcsInfo.action";    //物流最新信息

    public static String BANKTAG = BASEURL + "/bankActive/getBankTag.action"; // 活动
    // 物流详情
    public static String GETLOGISTICS = BASEURL + "/order/getLogitcsInfo.action";   //物流信息
    // 订单
    public static String SETTLEMENT = BASEURL + "/shoppingCart/toBalance.action"; // 结算

    public static String COLLECT = BASEURL + "/goodsCollect/goodsCollectInfo.action"; // 商品收藏查询
    /**
     * Holds the same path as DELETESINGLECOLLECTGOODS further down. The two are separate fields,
     * so editing one leaves the other pointing at the old address.
     */
    public static String CANCELCOLLECT = BASEURL + "/goodsCollect/updateGoodsCollect.action"; // 取消收藏
    public static String CANCELCOLLECTS = BASEURL + "/goodsCollect/updateGoodsCollectAll.action"; // 取消收藏

    public static String ADDHISTORY = BASEURL + "/visitLog/saveVisitLog.action"; // 增加浏览历史
    public static String HISTORY = BASEURL + "/visitLog/getMyScanHistory.action"; // 浏览历史列表
    public static String DELETEHISTORY = BASEURL + "/visitLog/deleteScanHistory.action"; // 删除浏览历史
    public static String DELETEALLHISTORY = BASEURL + "/visitLog/deleteAll.action"; // 删除所有浏览历史

    public static String SITE = BASEURL + "/receiveAddr/getAddrListInfo.action";//收货地址列表
    /**
     * Holds the same path as UPDATEADDRESS further down, and the two are independent strings; a
     * change to the server path has to be made in both.
     */
    public static String SITEADDRESS = BASEURL + "/receiveAddr/updateAddress.action";//设置默认接口
    public static String DELETESITE = BASEURL + "/receiveAddr/deleteAddress.action";//删除地址

    // 评论
    public static String APPRAISE = BASEURL + "/comment/getMyComments.action";//获取评价
    public static String APPRAISEADD = BASEURL + "/comment/addComment.action";//添加评价


    public static String ORDER = BASEURL + "/order/getBuyOrderInfo.action"; // 获取订单
    public static String VIRTUALMONEY = BASEURL + "/virtualMoney/activeVirtualMoney.action"; // 激活金币
    public static String BINDREDPACKET = BASEURL + "/redPacket/bindRedPacket.action"; // 领取红包
    public static String ORDERAFFIRM = BASEURL + "/order/confirmOrder.action"; // 订单确认
    // 商品分类
    public static String CLASSIFY = BASEURL + "/goodsClass/getClassInfoMember.action"; // 商品列表
    public static String CLASSIFYSECOND = BASEURL + "/goodsClass/getClassInfoMemberAll.action"; // 第二级商品列表


    /**
     * Built on BASEURL's host, whereas HOME_NEW uses its own literal host, so moving the base
     * moves this list but not the home page info.
     */
    public static String HOME_LIKE = BASEURL + "/mainPage/getYouLikeList.action"; // 首页猜你喜欢
    // 商品详情
    public static String GOODSDETAILS_STATICS = BASEURL + "/goodsBase/goodsBaseInfoRedis.action"; // 商品基本信息
    /**
     * Pairs with GOODSDETAILS_STATICS: that path ends in goodsBaseInfoRedis and this one in
     * goodsBaseInfoCommon, so they are two distinct server actions.
     */
    public static String GOODSDETAILS_DYNAMIC = BASEURL + "/goodsBase/goodsBaseInfoCommon.action"; // 商品其他信息

    public static String GETGOODISBYSIZE = BASEURL + "/goodsBase/getGoodsIdByPerIds.action"; // 商品其他尺码

    // 频道商品
    public static String CHANNELDETAILGOODS = BASEURL + "/modelActive/getGoodsPageInfo.action";

    // 特卖商品
    public static String FLASHSALESGOOODS = BASEURL + "/flashSale/getFlashSaleList.action";

    // 推荐商品 列表数据
    public static String RECOMMENDGOODSLIST = BASEURL + "/goodsBase/goodsBaseListByInfoId.action";
    public static String RECOMMENDANDALLGOODSLIST = BASEURL + "/goodsBase/goodsBaseListInfo.action";
    // 热搜词
    public static String SEARCHHOTWORDS = BASEURL + "/adPlan/getHomePageInfo.action";

    //商品比价
    public static String GOODSDETAIL_CONTRAST = BASEURL + "/comparePrice/getComparePrice.action"; // 商品价格对比
    public static String SET_GOODSDETAIL_CONTRAST = BASEURL + "/comparePrice/setComparePrice.action"; // 发送数据至服务器


    /**
     * Every address from here to the end of the class is final, so none can be reassigned. They
     * still read the non-final BASEURL, so each is evaluated at class load and not inlined.
     */
    public static final String COMMENT_LIST = BASEURL + "/comment/getCommentInfo.action";
    /**
     * 是否收藏
     */
    public static final String ISCOLLECTGOODS = BASEURL + "/goodsCollect/selectGoodsCollect.action";
    /**
     * 添加收藏
     */
    public static final String ADDCOLLECTGOODS = BASEURL + "/goodsCollect/saveGoodsCollect.action";
    /**
     * 删除收藏
     */
    public static final String DELETESINGLECOLLECTGOODS = BASEURL + "/goodsCollect/updateGoodsCollect.action";

    public static final String BUYNOW = BASEURL + "/shoppingCart/atOnceBuy.action";
    /**
     * 获取地区信息
     */
    public static final String GETAREABYID = BASEURL + "/receiveAddr/getKVAreaByPId.action";
    /**
     * 添加地址
     */
    public static final String ADDADDRESS = BASEURL + "/receiveAddr/saveAddress.action";
    /**
     * 修改地址
     */
    public static final String UPDATEADDRESS = BASEURL + "/receiveAddr/updateAddress.action";

    /**
     * The standard order submission. The zero-price and flower variants below call their own
     * submitOrderFor… actions and do not reuse this string.
     */
    public static final String POSTORDER = BASEURL + "/shoppingCart/submitOrder.action";
    /**
     * 支付宝支付
     */
    public static final String ALIPAY = BASEURL + "/pay/alipay.action";
    /**
     * 银联支付
     */
    public static final String YINLIANPAY = BASEURL + "/unionpay/toPay.action";
    /**
     * 微信支付
     */
    public static final String WECHATPAY = BASEURL + "/pay/wxPay.action";
    /**
     * 订单详情
     */
    public static final String ORDERDETAIL = BASEURL + "/order/getBuyOrderItem.action";
    /**
     * 物流信息
     */
    public static final String MULTILOGISTICS = BASEURL + "/order/getOrderLogitisList.action";
    /**
     * 退货商品列表
     */
    public static final String RETURNGOODS = BASEURL + "/order/getBackGoodsList.action";
    /**
     * 保存并提交退款单及申请列表
     */
    public static final String BACKORDER = BASEURL + "/order/saveBackOrder.action";
    /**
     * 退货单列表
     */
    public static final String RETURNBILL = BASEURL + "/order/getBackOrderList.action";
    /**
     * 取消订单
     */
    public static final String CANCLEORDER = BASEURL + "/order/cancelOrder.action";
    /**
     * 删除订单
     */
    public static final String DELETEORDER = BASEURL + "/order/deleteOrder.action";

    /**
     * Shares the /pay prefix with ALIPAY and WECHATPAY, while the union payment field above uses
     * /unionpay instead.
     */
    public static final String ISPAYSUCCESS = BASEURL + "/pay/isPaySuccess.action";
    /**
     * 0元购结算
     */
    public static final String ZEROBUYS_SETTLEMENT = BASEURL + "/shoppingCart/toBalanceForFree.action";
    /**
     * Each zero-price and flower settlement or submission field is paired with a _NEW field naming
     * a different server action. The pairs are independent, so callers pick one explicitly.
     */
    public static final String ZEROBUYS_SETTLEMENT_NEW = BASEURL + "/shoppingCart/toBalanceForNewFree.action";
    /**
     * 1元花现结算
     */
    public static final String FLOWER_SETTLEMENT = BASEURL + "/shoppingCart/toBalanceForBuySendFlower.action";
    public static final String FLOWER_SETTLEMENT_NEW = BASEURL + "/shoppingCart/toBalanceNewForBuySendFlower.action";
    /**
     * 0元购下订单
     */
    public static final String POSTORDER_ZERO = BASEURL + "/shoppingCart/submitOrderForFree.action";
    public static final String POSTORDER_ZERO_NEW = BASEURL + "/shoppingCart/submitOrderForNewFree.action";
    /**
     * 1元花开下订单
     */
    public static final String POSTORDER_FLOWER = BASEURL + "/shoppingCart/submitOrderForBuySendFlower.action";
    public static final String POSTORDER_FLOWER_NEW = BASEURL + "/shoppingCart/submitOrderNewForBuySendFlower.action";
    /**
     * 1元花开支付成功后的结果查询
     */
    public static final String POSTORDER_FLOWER_RESULT = BASEURL + "/shoppingCart/orderInfoForFlower.action";
    /**
     * 我的频道列表
     */
    public static final String CHANNEL_LIST = BASEURL + "/mainPage/getMyChannel.action";
    /**
     * 我的频道更新
     */
    public static final String CHANNEL_UPDATE = BASEURL + "/mainPage/changeChannel.action";
    /**
     * 浏览量增加
     */
    public static final String BORWSE_UPDATE = BASEURL + "/mainPage/addSourceNum.action";
    /**
     * 与你相关推荐商品
     */
    public static final String RECOMMEND_GOODS = BASEURL + "/goodsBase/goodsBaseListByLoveNew.action";
    /**
     * 商品详情广告栏
     */
    public static final String GETGOODSDETAIL_AD = BASEURL + "/goodsBase/getAdInGoodsPgae.action";
    /**
     * 是否登录验证
     */
    public static final String ISLOGIN = BASEURL + "/memberTotalMessage/getOrderNumWithType.action";
    /**
     * 金币价格
     */
    public static final String GOLDPRICE = BASEURL + "/virtualMoneyGoods/getVirtualMoneyprice.action";
    /**
     * Despite its name, this points at the member getMallDetailInfo action.
     */
    public static final String GETVERSION = BASEURL + "/member/getMallDetailInfo.action";
    /**
     * The list, subscribe and cancel actions share the /activeTvCard prefix with the card voucher
     * fields defined near the top of the class.
     */
    public static final String TVNOROCK = BASEURL + "/activeTvCard/getActiveList.action";
    public static final String TV_SUBSCRIBE = BASEURL + "/activeTvCard/subscribe.action";
    public static final String TV_CANCEL_SUBSCRIBE = BASEURL + "/activeTvCard/cancel.action";

    /**
     * The path segment is yaotv/clientUpload, under BASEURL like the rest.
     */
    public static final String CLIENTUPDATE = BASEURL + "/yaotv/clientUpload.action";
    /**
     * 根据链接获取商户logo和店名
     */
    public static final String GETLOGO = BASEURL + "/member/getSellernameAndLogo.action";
    /**
     * 通过原密码账户合并
     */
    public static final String BINDMOBILEBYPASS = BASEURL + "/member/bindMobileByPass.action";

    /**
     * 领取红包详情页
     */
    public static final String GETRED_GOODSDETAIL = BASEURL + "/redPacket/takeRedPacket.action";

    /**
     * 通过分类筛选条件 查询商品id字符串信息
     */
    public static final String SEARCH_SCREEN = BASEURL + "/goodsBase/goodsBaseListByPar.action";

    /**
     * 筛选条件查询结果
     */
    public static final String SEARCH_SCREEN_RESULT = BASEURL + "/goodsBase/goodsBaseListNewInfo.action";

    /**
     * 逗闪升级订单
     */
    public static final String MACKUPGRANDORDER = BASEURL + "/member/makeUpgradeOrder.action";

    /**
     * 查询用户未支付逗闪升级订单
     */
    public static final String GETNOTUPGRANDORDER = BASEURL + "/member/getNotPayUpgradeOrder.action";
    /**
     * 申请成为经销商
     */
    public static final String APPLYFOR = BASEURL + "/seller/addSellerInfoForMember.action";
    /**
     * 认证状态结果
     */
    public static final String APPLYRESULT = BASEURL + "/seller/toApply.action";
    /**
     * 申请失败 再次申请
     */
    public static final String APPLYAGAIN = BASEURL + "/seller/toNewApply.action";

    /**
     * 我的推荐
     */
    public static final String GETRENCOMMENDLIST = BASEURL + "/mainPageSource/getRecommendList.action";

    /**
     * 试音列表
     */
    public static final String SIGNUPLIST = BASEURL + "/activeAuditionVote/getActiveVoteList.action";
    /**
     * 试音详情 type=1 时传
     */
    public static final String SIGNUPDETAIL = BASEURL + "/activeAuditionVote/getActiveVoteInfo.action";
    /**
     * 试音检查审核状态
     */
    public static final String SIGNUPAUDITSTATE = BASEURL + "/activeAuditionVote/getAuditStutus.action";
    /**
     * 获取七牛uptoken
     */
    public static final String QINIU = BASEURL + "/qiniu/getAccessToken.action";
    /**
     * 选手详情 type=2时传
     */
    public static final String SIGNUPPLAYER = BASEURL + "/activeAuditionVote/getPlayerInfoById.action";
    /**
     * 获取字段名
     */
    public static final String SIGNUPNAMELIST = BASEURL + "/activeAuditionVote/getTypeFieldName.action";
    /**
     * 保存报名
     */
    public static final String SIGNUPSAVE = BASEURL + "/activeAuditionVote/saveActiveVotePlayer.action";
    /**
     * 保存视频
     */
    public static final String SIGNUPVIDEO = BASEURL + "/activeAuditionVote/saveActiveVoteVedio.action";
    /**
     * 再次上传视频获取视频list
     */
    public static final String SIGNUPAGAINVIDEO = BASEURL + "/activeAuditionVote/getVedioByPlayerId.action";

    // Picks one of four image hosts at random
    public static String getBASEIMGURL() {
        // Math.random returns a value in [0, 1), so multiplying by 4 and truncating gives 0 to 3,
        // and adding 1 gives host numbers 1 to 4. For example, 0.62 becomes 2.48, truncates to 2,
        // and selects image3.
        int k = (int) (Math.random() * 4) + 1;
        // Logs the chosen host through LogUtil.e on every call. Because BASEIMGURL is initialized
        // from this method, the first log happens when the class loads.
        LogUtil.e("图片地址;https://image" + k + ".shop.example/");
        // Rebuilds the same host string that was logged, ending in a slash, so a relative image
        // path appended to it needs no leading slash of its own.
        return "https://image" + k + ".shop.example/";
    }
}
