/*
 * Holds the server endpoint addresses the app calls, as static strings that other code reads; the
 * class keeps no per-instance state. Most entries are built by appending a path to BASEURL while
 * the class is initialized. Static fields are set in the order they appear, so BASEURL must stay
 * above every field that uses it, and reassigning BASEURL later leaves those built strings
 * unchanged. A few addresses are full literals, some on other hosts, and the image host is the one
 * value picked at random, once, during initialization. Apart from HOME_NEW, BEGINURL and BASELINE,
 * entries up to SET_GOODSDETAIL_CONTRAST are not final and can be overwritten at run time, while
 * those from COMMENT_LIST on are fixed. Some pairs hold the same path, such as ISLOGIN and
 * INDENTALL or CANCELCOLLECT and DELETESINGLECOLLECTGOODS, so editing one does not change the
 * other.
 */
package com.garterex.lidushangcheng.net;

import com.garterex.lidushangcheng.utils.LogUtil;

/**
 * Every member is static, so callers read the addresses through the class name, and all values are
 * settled the first time the class is touched.
 */
public class TotalURLs_3 {
    /**
     * A complete address on its own host, not derived from BASEURL, so changing BASEURL has no
     * effect on it.
     */
    public static final String HOME_NEW = "https://api-c.garterex.com/mmjmanager/mainPage/getHomePageInfoNew.action";
    /**
     * Only the scheme prefix, with no host; it is not combined with any other field within this
     * class.
     */
    public static final String BEGINURL = "https://";
    /**
     * Not final, but each derived field below copies its value at class initialization, so a later
     * assignment only reaches code that reads BASEURL itself at call time. It ends with a slash,
     * and the derived paths are appended to it exactly as written, with no joining logic between
     * them.
     */
    public static String BASEURL = "https://api.garterex.com/mmjmanager/";
    /**
     * The mobile web host, kept without a trailing slash, unlike BASEURL and the image host.
     */
    public static final String BASELINE = "https://m.garterex.com";
    /**
     * Spelled out in full rather than built from BASEURL, so the two must be edited together if
     * the API host moves; it is not final and can be replaced at run time.
     */
    public static String UPLOADIMG = "https://api.garterex.com/mmjmanager/member/uploadImage.action";
    /**
     * Evaluated once during class initialization by calling the method below, so the whole process
     * uses one randomly chosen image host unless code reassigns this non-final field. Calling
     * getBASEIMGURL again yields an independent pick and does not update this field.
     */
    public static String BASEIMGURL = getBASEIMGURL();

    /**
     * 随机4张域名中的一张
     */
    public static String getBASEIMGURL() {
        // Math.random returns a value in [0, 1); multiplying by the range size (4 - 1 + 1 = 4)
        // gives [0, 4), the int cast truncates to 0..3, and adding 1 maps it to 1..4. For example
        // 0.62 becomes 2.48, then 2, then 3, selecting image3. Each of the four numbers has an
        // equal chance.
        int i = (int) (Math.random() * (4 - 1 + 1)) + 1;
        // Logs the chosen address on every call, including the one made during class
        // initialization.
        LogUtil.e("图片地址;" + "https://image" + i + ".garterex.com/");
        // The string is rebuilt from the same number that was logged; the trailing slash lets
        // callers append a relative image path directly.
        return "https://image" + i + ".garterex.com/";
    }

    // 1:登陆接口
    public static String LOGINURL = "https://member.garterex.com/login";
    // 2:退出登录
    public static String QUIT = "https://member.garterex.com/logout";

    // 3:wechat login
    public static String WECHATLOGIN = "https://member.garterex.com/login/wxJoint";

    // 找回密码
    public static String RESETPASSURL = BASEURL + "/member/updatePass.action";
    /**
     * Built from BASEURL at initialization like the neighbouring password-reset entry, so both
     * share whatever API host BASEURL held at that moment.
     */
    public static String GETHBACKPASS_SMSURL = BASEURL + "/member/getBackPass.action";
    /**
     * Written as a full literal instead of being built from BASEURL, so changes to BASEURL do not
     * reach it.
     */
    public static String ISREGISTED = "https:///register/checkRegister";

    // 获取图片验证码和短信验证码
    public static String VERIFYCODE_IMG = BASEURL + "/verifyCode/getImage.action";
    /**
     * This entry and the next both target the verifyCode controller but hit different actions;
     * which one a screen uses is decided by the calling code, not here.
     */
    public static String SENDSMSCODE = BASEURL + "/verifyCode/sendSmsCodeBySign.action";
    /**
     * Sibling of SENDSMSCODE under the same controller; keeping both lets callers pick either
     * action without touching the other.
     */
    public static String SENDSMSCODETWO = BASEURL + "/verifyCode/sendSmsCode.action";

    // 手机验证码登录获取短信验证码
    public static String SENDSMSCODEFORLOGIN = BASEURL + "/verifyCode/sendSmsCodeForLoginMem.action";
    /**
     * Sits in the same verifyCode controller as SENDSMSCODEFORLOGIN above, and the two are
     * declared as a pair for the SMS-code login flow.
     */
    public static String VERIFYSMSCODE = BASEURL + "/verifyCode/checkSmsCodeForLogin.action";

    // 绑定手机号码
    public static String BINDMODILE = BASEURL + "/member/bindRegister.action";
    // 替换绑定手机号码
    public static String ALTERBIND = BASEURL + "/memberCenter/updateBindMobile.action";

    // 返点明细
    public static String REBATESUM = BASEURL + "/memberTotalMessage/getRebateInfoByMemberId.action";
    // 全部返点订单
    public static String REBATEALLINDENT = BASEURL + "/order/getRebateOrderDetail.action";
    // 直接返点订单
    public static String REDATEDIRECTINDENT = BASEURL + "/order/getDirectRebateOrderDetail.action";
    // 间接返点订单
    public static String REDATEDINIRECTINDENT = BASEURL + "/order/getIndirectRebateOrderDetail.action";
    // 返点订单详情
    public static String REBATEDETAILS = BASEURL + "/order/getRebateOrderInfo.action";

    // 商家 获取商家个人信息
    public static String SELLERINDEXINFO = BASEURL + "/member/getSellerIndexInfo.action";
    // 红包收益
    public static String BONUSINTENT = BASEURL + "/member/getPageForOrderRebate.action";
    // 消息列表
    public static String MSGIFONURL = BASEURL + "/platformMessages/getMessageInfo.action";
    // 获取会员消费者的总数和累计收益
    public static String CUSTOMERCOUNT = BASEURL + "/member/getConsumerCount.action";
    // 消费者；分页显示会员消费者列表
    public static String CUSTOMERPAGE = BASEURL + "/member/getPageForMyConsumer.action";
    // 用手机号模糊查询会员消费者
    public static String CUSTOMERQUERY = BASEURL + "/member/searchMyConsumer.action";
    // 获取用户的店铺信息
    public static String GETMEBERSTROEINFO = BASEURL + "/member/getMemberStoreInfo.action";
    // 修改用户的店铺信息
    public static String SETMEBERSTROEINFO = BASEURL + "/member/updateMemberStoreInfo.action";
    // 验证是否商家
    public static String VERIFYMANAGER = BASEURL + "/seller/toVerifyManager.action";
    // 今日会员客户总数及客户累计收益
    public static String TODAYCUSTOMER = BASEURL + "/visitLog/getVisitCount.action";
    // 今日会员客户
    public static String TODAYCUSTOMERPAGE = BASEURL + "/visitLog/getPageForVisit.action";

    // 获得推荐分类信息
    public static String RECOMMENDCLASSIFY = BASEURL + "/goodsClass/getGoodsClassInfo.action";
    // 获得某分类下的推荐货源列表
    public static String RECOMMENDLIST = BASEURL + "/goodsBase/rGoodsBaseListInfo.action";
    // 推荐某个货源
    public static String RECOMMENDLISTADD = BASEURL + "/goodsBase/rGoodsBaseListAdd.action";
    // 取消推荐某个货源
    public static String RECOMMENDLISTDELETE = BASEURL + "/goodsBase/rGoodsBaseListdelete.action";

    // 提交身份申请
    public static String TOVERIFY = BASEURL + "/seller/toVerify.action";
    // 异步提交，查询资源类型
    public static String VERIFYTYPE = BASEURL + "/seller/getItem.action";

    // 名片助手 获取分享记录模板列表
    public static String NOTESHARE = BASEURL + "/smsTemplate/getSMSTemplatePage.action";
    // 根据模板id获取内容
    public static String NOTETEMPLATE = BASEURL + "/smsTemplate/showSMSTemplate.action";

    // 微信分享 获取分享记录合素材
    public static String SHAREWEIXIN = BASEURL + "/material/getMaterialPage.action";
    // 获取用户信息
    public static String SIMPLEINFO = BASEURL + "/member/getSimpleInfo.action";
    // 0元购列表
    public static String ZEROBUYLIST = BASEURL + "/freeSale/getAllFreeSaleList.action";

    // 更换头像
    public static String UPDATEHEADPIC = BASEURL + "/member/updateHeadPic.action";
    // 修改昵称
    public static String UPDATENAME = BASEURL + "/member/updateNickname.action";

    // 我的卡包 卡券红包
    public static String CARDBAG = BASEURL + "/memberTotalMessage/getRedPackAndVirtualMoney.action";
    /**
     * The card-voucher entries below share the activeTvCard controller with TVNOROCK and the
     * subscribe and cancel entries further down, so a change to that controller's path affects all
     * of them.
     */
    public static String CARDVOUCHERLIST = BASEURL + "/activeTvCard/getCardList.action";
    /**
     * Fetches a single card by a different action from the list entry above; both remain non-final
     * and can be reassigned at run time.
     */
    public static String CARDVOUCHERSHOW = BASEURL + "/activeTvCard/getCardInfo.action";
    /**
     * A third activeTvCard action, separate from the list and single-card entries, for the card
     * detail content.
     */
    public static String CARDVOUCHERTEXT = BASEURL + "/activeTvCard/getCardDetail.action";

    // 分享商品列表
    public static String SHAREGOODS = BASEURL + "/goodsBase/proprietaryGoodsBaseBymember.action";
    // 提交身份申请
    public static String ADDVERIFYINFO = BASEURL + "/seller/addVerifyInfo.action";

    // 购物车列表
    public static String SHOPPINGCART = BASEURL + "/shoppingCart/listCart.action";
    // 加入购物车
    public static String ADDGOODSTOCART = BASEURL + "/shoppingCart/addToCart.action";
    // 购物车_清空购物车
    public static String SHOPPINGDELETEALL = BASEURL + "/shoppingCart/clearCart.action";
    // 购物车_选择逐条购物车条目
    public static String SHOPPINGSELECT = BASEURL + "/shoppingCart/updateOpt.action";
    // 修改商品数量
    public static String SHOPPINGADD = BASEURL + "/shoppingCart/updateNum.action";
    // 删除选中条目
    public static String DELETECHECK = BASEURL + "/shoppingCart/deleteOpt.action";
    // 移入收藏夹
    public static String MOVECOLLECT = BASEURL + "/shoppingCart/moveToMyCollect.action";
    // 全选
    public static String CHECKALLCART = BASEURL + "/shoppingCart/updateAllOpt.action";
    // 全取消选择
    public static String CHECKCANCELALLCART = BASEURL + "/shoppingCart/clearOpt.action";
    // 购物车_清除失效商品
    public static String CLEARNOPASS = BASEURL + "/shoppingCart/clearNoPass.action";
    // 购物车_选中商家全部货源
    public static String MERCHANT = BASEURL + "/shoppingCart/updateAllOptForOneSeller.action";
    // 购物车_删除单个条目
    public static String SHOPPINGDELETEONE = BASEURL + "/shoppingCart/deleteOne.action";
    // 购物车数目接口
    public static String GOODSCARTSUM = BASEURL + "/shoppingCart/getCartNum.action";

    // 我的邀请 全部订单 的统计订单数
    public static String INDENTALL = BASEURL + "/memberTotalMessage/getOrderNumWithType.action";
    // 获取最新一条物流信息
    public static String MINELOGISTICS = BASEURL + "/order/getLatestLogitcsInfo.action";
    // 首页——合作银行接口
    public static String BANKTAG = BASEURL + "/bankActive/getBankTag.action";

    // 获取单个物流信息
    public static String GETLOGISTICS = BASEURL + "/order/getLogitcsInfo.action";

    // 结算页面
    public static String SETTLEMENT = BASEURL + "/shoppingCart/toBalance.action";
    // 收藏的商品
    public static String COLLECT = BASEURL + "/goodsCollect/goodsCollectInfo.action";
    // 删除单个收藏的商品
    public static String CANCELCOLLECT = BASEURL + "/goodsCollect/updateGoodsCollect.action";
    // 删除多个收藏的商品
    public static String CANCELCOLLECTS = BASEURL + "/goodsCollect/updateGoodsCollectAll.action";
    // 增加历史记录
    public static String ADDHISTORY = BASEURL + "/visitLog/saveVisitLog.action";
    // 我的收藏查看历史
    public static String HISTORY = BASEURL + "/visitLog/getMyScanHistory.action";
    // 删除单个商品的历史记录
    public static String DELETEHISTORY = BASEURL + "/visitLog/deleteScanHistory.action";
    // 删除全部商品的历史记录
    public static String DELETEALLHISTORY = BASEURL + "/visitLog/deleteAll.action";
    // 收货地址列表
    public static String SITE = BASEURL + "/receiveAddr/getAddrListInfo.action";
    // 设为默认地址
    public static String SITEADDRESS = BASEURL + "/receiveAddr/updateAddress.action";
    // 删除地址
    public static String DELETESITE = BASEURL + "/receiveAddr/deleteAddress.action";

    // 评价
    public static String APPRAISE = BASEURL + "/comment/getMyComments.action";
    // 立即评价
    public static String APPRAISEADD = BASEURL + "/comment/addComment.action";

    // 获取订单信息
    public static String ORDER = BASEURL + "/order/getBuyOrderInfo.action";
    // 激活虚拟金额
    public static String VIRTUALMONEY = BASEURL + "/virtualMoney/activeVirtualMoney.action";
    // 绑定红包
    public static String BINDREDPACKET = BASEURL + "/redPacket/bindRedPacket.action";
    // 确认订单
    public static String ORDERAFFIRM = BASEURL + "/order/confirmOrder.action";
    // 获取平台货源版块一级分类
    public static String CLASSIFY = BASEURL + "/goodsClass/getClassInfoMember.action";
    // 获取平台货源板块某一一级分类的二级分类
    public static String CLASSIFYSECOND = BASEURL + "/goodsClass/getClassInfoMemberAll.action";
    // 获取首页系统给的推荐的商品
    public static String HOME_LIKE = BASEURL + "/mainPage/getYouLikeList.action";
    // 获取商品的固有信息
    public static String GOODSDETAILS_STATICS = BASEURL + "/goodsBase/goodsBaseInfoRedis.action";
    // 变动信息
    public static String GOODSDETAILS_DYNAMIC = BASEURL + "/goodsBase/goodsBaseInfoCommon.action";
    // 根据尺码挑选商品
    public static String GETGOODISBYSIZE = BASEURL + "/goodsBase/getGoodsIdByPerIds.action";

    // 根据频道id 获取商品列表
    public static String CHANNELDETAILGOODS = BASEURL + "/modelActive/getGoodsPageInfo.action";
    // 获取闪购列表
    public static String FLASHSALESGOOODS = BASEURL + "/flashSale/getFlashSaleList.action";
    // 获取拼团里面推荐给你的商品
    public static String RECOMMENDGOODSLIST = BASEURL + "/goodsBase/goodsBaseListByInfoId.action";
    /// 首页——明星周边、品牌库、所有商品
    public static String RECOMMENDANDALLGOODSLIST = BASEURL + "/goodsBase/goodsBaseListInfo.action";
    // 首页搜索框 热词
    public static String SEARCHHOTWORDS = BASEURL + "/adPlan/getHomePageInfo.action";

    // 商品对比价格信息
    public static String GOODSDETAIL_CONTRAST = BASEURL + "/comparePrice/getComparePrice.action";
    // 设置到货提醒接口
    public static String SET_GOODSDETAIL_CONTRAST = BASEURL + "/comparePrice/setComparePrice.action";

    // 商品评价接口
    public static final String COMMENT_LIST = BASEURL + "/comment/getCommentInfo.action";
    // 判断是否收藏商品
    public static final String ISCOLLECTGOODS = BASEURL + "/goodsCollect/selectGoodsCollect.action";
    // 商品收藏
    public static final String ADDCOLLECTGOODS = BASEURL + "/goodsCollect/saveGoodsCollect.action";
    // 单个删除商品 支持批量删除
    public static final String DELETESINGLECOLLECTGOODS = BASEURL + "/goodsCollect/updateGoodsCollect.action";

    // 商品立即购买生成数据
    public static final String BUYNOW = BASEURL + "/shoppingCart/atOnceBuy.action";
    // 代替省市区列表地址
    public static final String GETAREABYID = BASEURL + "/receiveAddr/getKVAreaByPId.action";
    // 新增地址
    public static final String ADDADDRESS = BASEURL + "/receiveAddr/saveAddress.action";
    // 修改地址
    public static final String UPDATEADDRESS = BASEURL + "/receiveAddr/updateAddress.action";
    // 生成订单
    public static final String POSTORDER = BASEURL + "/shoppingCart/submitOrder.action";
    // 支付宝支付
    public static final String ALIPAY = BASEURL + "/pay/alipay.action";
    // 银联支付
    public static final String YINLIANPAY = BASEURL + "/unionpay/toPay.action";
    // 微信
    public static final String WECHATPAY = BASEURL + "/pay/wxPay.action";
    // 订单详情
    public static final String ORDERDETAIL = BASEURL + "/order/getBuyOrderItem.action";
    // 订单详情 多个商品物流 服务器返回物流列表

    public static final String MULTILOGISTICS = BASEURL + "/order/getOrderLogitisList.action";
    // 退货的商品
    public static final String RETURNGOODS = BASEURL + "/order/getBackGoodsList.action";
    // 申请退货
    public static final String BACKORDER = BASEURL + "/order/saveBackOrder.action";
    // 退货账单
    public static final String RETURNBILL = BASEURL + "/order/getBackOrderList.action";
    // 取消订单
    public static final String CANCLEORDER = BASEURL + "/order/cancelOrder.action";
    // 删除订单
    public static final String DELETEORDER = BASEURL + "/order/deleteOrder.action";
    // 判断订单是否支付成功
    public static final String ISPAYSUCCESS = BASEURL + "/pay/isPaySuccess.action";
    // 0元购点立即购买时候生成的数据
    public static final String ZEROBUYS_SETTLEMENT = BASEURL + "/shoppingCart/toBalanceForFree.action";
    // 新版查询0元购购物车，在用户点击购物车结算按钮后；
    public static final String ZEROBUYS_SETTLEMENT_NEW = BASEURL + "/shoppingCart/toBalanceForNewFree.action";
    // 查询买鲜花商品购物车，在用户点击购物车结算按钮后；
    public static final String FLOWER_SETTLEMENT = BASEURL + "/shoppingCart/toBalanceForBuySendFlower.action";
    // 新版查询买鲜花商品购物车，在用户点击购物车结算按钮后
    public static final String FLOWER_SETTLEMENT_NEW = BASEURL + "/shoppingCart/toBalanceNewForBuySendFlower.action";
    // 0元购生成订单
    public static final String POSTORDER_ZERO = BASEURL + "/shoppingCart/submitOrderForFree.action";
    // 新版0元购生成订单
    public static final String POSTORDER_ZERO_NEW = BASEURL + "/shoppingCart/submitOrderForNewFree.action";
    // 鲜花生成的订单
    public static final String POSTORDER_FLOWER = BASEURL + "/shoppingCart/submitOrderForBuySendFlower.action";
    // 新版鲜花订单
    public static final String POSTORDER_FLOWER_NEW = BASEURL + "/shoppingCart/submitOrderNewForBuySendFlower.action";
    // 鲜花结算返回信息
    public static final String POSTORDER_FLOWER_RESULT = BASEURL + "/shoppingCart/orderInfoForFlower.action";

    // 获取用户频道列表
    public static final String CHANNEL_LIST = BASEURL + "/mainPage/getMyChannel.action";
    // 更新频道列表
    public static final String CHANNEL_UPDATE = BASEURL + "/mainPage/changeChannel.action";
    // 浏览次数
    public static final String BORWSE_UPDATE = BASEURL + "/mainPage/addSourceNum.action";
    // 推荐的商品
    public static final String RECOMMEND_GOODS = BASEURL + "/goodsBase/goodsBaseListByLoveNew.action";

    // 获取引流广告 通过系统频道和模块id
    public static final String GETGOODSDETAIL_AD = BASEURL + "/goodsBase/getAdInGoodsPgae.action";
    // 登陆后判断用户是否登录
    public static final String ISLOGIN = BASEURL + "/memberTotalMessage/getOrderNumWithType.action";

    // 查询砖石的价格
    public static final String GOLDPRICE = BASEURL + "/virtualMoneyGoods/getVirtualMoneyprice.action";
    // 版本
    public static final String GETVERSION = BASEURL + "/member/getMallDetailInfo.action";

    // 获取活动列表
    public static final String TVNOROCK = BASEURL + "/activeTvCard/getActiveList.action";
    // 卡券 弹幕 预约
    public static final String TV_SUBSCRIBE = BASEURL + "/activeTvCard/subscribe.action";
    // 卡券 弹幕 取消预约
    public static final String TV_CANCEL_SUBSCRIBE = BASEURL + "/activeTvCard/cancel.action";
    // 客户端上传
    public static final String CLIENTUPDATE = BASEURL + "/yaotv/clientUpload.action";
    // 获取商家名称和商标
    public static final String GETLOGO = BASEURL + "/member/getSellernameAndLogo.action";
    // 通过密码绑定手机
    public static final String BINDMOBILEBYPASS = BASEURL + "/member/bindMobileByPass.action";
    // 获取红包
    public static final String GETRED_GOODSDETAIL = BASEURL + "/redPacket/takeRedPacket.action";
    // 搜索筛选条件
    public static final String SEARCH_SCREEN = BASEURL + "/goodsBase/goodsBaseListByPar.action";
    // 筛选结果
    public static final String SEARCH_SCREEN_RESULT = BASEURL + "/goodsBase/goodsBaseListNewInfo.action";

    // 升级订单申请
    public static final String MACKUPGRANDORDER = BASEURL + "/member/makeUpgradeOrder.action";
    // 升级订单结果
    public static final String GETNOTUPGRANDORDER = BASEURL + "/member/getNotPayUpgradeOrder.action";
    // 申请商家身份
    public static final String APPLYFOR = BASEURL + "/seller/addSellerInfoForMember.action";
    /**
     * Belongs with APPLYFOR under the seller controller; like every entry from COMMENT_LIST on, it
     * is final and fixed once the class is initialized.
     */
    public static final String APPLYRESULT = BASEURL + "/seller/toApply.action";
    /**
     * A separate seller action from APPLYRESULT, so resubmitting an application and reading its
     * result go to different endpoints.
     */
    public static final String APPLYAGAIN = BASEURL + "/seller/toNewApply.action";

    // 首页——获取模块数据
    public static final String GETRENCOMMENDLIST = BASEURL + "/mainPageSource/getRecommendList.action";


    /**
     * 报名投票
     */
    // 报名界面获取列表接口
    public static final String SIGNUPLIST = BASEURL + "/activeAuditionVote/getActiveVoteList.action";
    // 报名详情界面获取数据接口
    public static final String SIGNUPDETAIL = BASEURL + "/activeAuditionVote/getActiveVoteInfo.action";
    // 获取当前用户报名审核状态
    public static final String SIGNUPAUDITSTATE = BASEURL + "/activeAuditionVote/getAuditStutus.action";
    // 获取七牛云Token
    public static final String QINIU = BASEURL + "/qiniu/getAccessToken.action";
    // 根据报名投票ID 和 会员ID获取报名人信息
    public static final String SIGNUPPLAYER = BASEURL + "/activeAuditionVote/getPlayerInfoById.action";
    // 获取报名类型字段名称
    public static final String SIGNUPNAMELIST = BASEURL + "/activeAuditionVote/getTypeFieldName.action";
    // 保存报名信息
    public static final String SIGNUPSAVE = BASEURL + "/activeAuditionVote/saveActiveVotePlayer.action";
    // 保存报名视频信息
    public static final String SIGNUPVIDEO = BASEURL + "/activeAuditionVote/saveActiveVoteVedio.action";
    // 再次报名视频信息
    public static final String SIGNUPAGAINVIDEO = BASEURL + "/activeAuditionVote/getVedioByPlayerId.action";

    // 根据sellerId获取类型
    public static final String GETSIDTYPE = BASEURL + "/seller/getSellerTypeBysid.action";

}
