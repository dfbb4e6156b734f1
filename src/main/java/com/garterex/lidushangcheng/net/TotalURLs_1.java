/*
 * Holds the HTTP endpoint addresses a shopping-mall client calls, grouped by backend host: order,
 * goods, member, memberm, pay, activity, homepage, plus a management API rooted at BASEURL. Most
 * entries are full literal URLs; a later block is built by appending action paths to BASEURL when
 * the class is initialized, and one image host is picked at random at that same moment by
 * getBASEIMGURL. Static initializers run top to bottom, so BASEURL must keep its place above every
 * field that concatenates it. Some names resolve to the same address, for example UPDATEHEADPIC
 * and UPDATENAME, and INDENTALL and ISLOGIN.
 */
package com.garterex.lidushangcheng.net;

import com.garterex.lidushangcheng.utils.LogUtil;

/**
 * Every member is static and no instance state exists, so callers read the fields directly. The
 * non-final fields are process-wide mutable state: any code that reassigns one changes the address
 * seen by every later reader.
 */
public class TotalURLs_1 {
        /**
         * Not final, so it can be swapped at runtime, unlike the final order-host constants such
         * as POSTORDER below. Literal final Strings are compile-time constants copied into calling
         * classes, so editing one of those means recompiling its callers, while a non-final field
         * like this one is read on each access.
         */
        public static String ADDGOODSTOCART = "https://order.mall.example/shoppingCart/addToCart";
        /**
         * Only the scheme with its separator, no host; code that uses it must append a host
         * itself.
         */
        public static final String BEGINURL = "https://";
        /**
         * Host only, with no trailing slash, so any path joined to it needs its own leading slash.
         */
        public static final String BASELINE = "https://m.mall.example";
        /**
         * 搜索、推荐方案热词、商品列表停留图片
         */
        public static final String HOME_NEW = "https://api-n.mall.example/mainPage/getHomePageInfoNew";
        /**
         * 首页推荐
         */
        public static String HOME_LIKE = "https://homepage.mall.example/mainPage/getYouLikeList";
        /**
         * 商家类型
         */
        public static final String GETSIDTYPE = "https://goods.mall.example/seller/getSellerTypeBysid";
        /**
         * 主页版本
         */
        public static final String GETVERSION = "https://memberm.mall.example/member/getMallDetailInfo";
        /**
         * 结算
         */
        public static String SETTLEMENT = "https://order.mall.example/shoppingCart/toBalance";
        /**
         * 订单详情
         */
        public static final String ORDERDETAIL = "https://order.mall.example/order/getBuyOrderItem";
        /**
         * 提交订单
         */
        public static final String POSTORDER = "https://order.mall.example/shoppingCart/submitOrder";
        /**
         * Root of the management API and ends in a slash. Every field below written as BASEURL +
         * "/..." copies its value once during class initialization. Assigning a new BASEURL later
         * leaves all of those already-built addresses unchanged, so a base switch at runtime would
         * also have to reassign each derived field that should follow it.
         */
        public static String BASEURL = "https://api.mall.example/mmjmanager/";
        /**
         * The only address here with an explicit port, and it already carries a query string with
         * fixed params and version values, so any extra parameter has to be added with an
         * ampersand rather than a question mark.
         */
        public static String UPLOADIMG = "https://uploadimg.mall.example:8443/fileupload?params=png&version=android";
        /**
         * Filled by calling getBASEIMGURL during class initialization, so the host is chosen once
         * per process, the first time the class is used. Because the field is not final it keeps
         * that choice until someone reassigns it; calling getBASEIMGURL again may return a
         * different host without changing this field.
         */
        public static String BASEIMGURL = getBASEIMGURL();
        /**
         * First of the member-host group; the member host handles login, registration and SMS
         * codes, while the similarly named memberm host handles favourites and the mall detail
         * request.
         */
        public static String LOGINURL = "https://member.mall.example/login";
        /**
         * 登出
         */
        public static String QUIT = "https://member.mall.example/logout";
        /**
         * 获取微信临时code
         */
        public static String WECHATLOGIN = "https://member.mall.example/login/wxJoint";
        /**
         * 微信登录判断用户是否已经注册。
         */
        public static String ISREGISTED = "https://member.mall.example/register/checkRegister";
        /**
         * 绑定手机号
         */
        public static String BINDMODILE = "https://member.mall.example/register/mobile";
        /**
         * 校验码
         */
        public static String SENDSMSCODE = "https://member.mall.example/sendSMSCode/bySign";
        /**
         * 短信登录专用发送验证码
         */
        public static String SENDSMSCODEFORLOGIN = "https://member.mall.example/sendSMSCode/forLoginBySign";
        /**
         * 短信登录专用验证验证码
         */
        public static String VERIFYSMSCODE = "https://member.mall.example//sendSMSCode/checkCodeForLogin";
        /**
         * 找回密码验证码
         */
        public static String GETHBACKPASS_SMSURL = "https://member.mall.example/getBackPass";
        /**
         * 获取用户信息
         */
        public static String SIMPLEINFO = "https://member.mall.example/getInfo/forLogin";
        /**
         * 上传头像
         */
        public static String UPDATEHEADPIC = "https://member.mall.example/modify/baseInfo";
        /**
         * 修改昵称
         */
        public static String UPDATENAME = "https://member.mall.example/modify/baseInfo";
        /**
         * 登陆的图片验证码
         */
        public static String VERIFYCODE_IMG = "https://member.mall.example/imgCode";
        /**
         * 充值密码
         */
        public static String RESETPASSURL = "https://member.mall.example/modify/password";
        /**
         * 获取logo
         */
        public static String GETLOGO = "https://goods.mall.example/seller/getSellernameAndLogo";
        /**
         * 图片验证码发送手机验证码
         */
        public static String SENDSMSCODETWO = "https://member.mall.example/sendSMSCode/byImgCode";

        //地址管理
        /**
         * 获取地址
         */
        public static String GETAREABYID = "https://goods.mall.example/receiveAddr/getKVAreaByPId";
        /**
         * 查询地址信息
         */
        public static String SITE = "https://order.mall.example/receiveAddr/getAddrListInfo";
        /**
         * 添加地址
         */
        public static final String ADDADDRESS = "https://order.mall.example/receiveAddr/saveAddress";
        /**
         * 删除地址
         */
        public static String DELETESITE = "https://order.mall.example/receiveAddr/deleteAddress";
        /**
         * 修改地址
         */
        public static String SITEADDRESS = "https://order.mall.example/receiveAddr/updateAddress";


        //商品详情
        /**
         * 判断此商品是否收藏
         */
        public static String ISCOLLECTGOODS = "https://memberm.mall.example/goodsCollect/selectGoodsCollect";
        /**
         * 收藏商品
         */
        public static String ADDCOLLECTGOODS = "https://memberm.mall.example/goodsCollect/saveGoodsCollect";
        /**
         * 取消收藏
         */
        public static String CANCELCOLLECT = "https://memberm.mall.example/goodsCollect/updateGoodsCollect";
        /**
         * 查询静态商品信息
         */
        public static String GOODSDETAILS_STATICS = "https://api-g.mall.example/goodsBase/goodsBaseInfoRedis";
        /**
         * 查询动态商品信息
         */
        public static String GOODSDETAILS_DYNAMIC = "https://goods.mall.example/goodsBase/goodsBaseInfoCommon";
        /**
         * 秒购
         */
        public static final String ZEROBUYS_SETTLEMENT_NEW="https://order.mall.example/shoppingCart/toBalanceForNewFree";
        /**
         * Pairs with ZEROBUYS_SETTLEMENT_NEW just above: both sit on the order host under
         * shoppingCart and share the ForNewFree suffix, one settling and this one submitting, in
         * the same way SETTLEMENT pairs with POSTORDER.
         */
        public static final String POSTORDER_ZERO_NEW="https://order.mall.example/shoppingCart/submitOrderForNewFree";
        /**
         * 评论列表
         */
        public static final String COMMENT_LIST="https://goods.mall.example/comment/getCommentInfo";
        /**
         * 尺码规格
         */
        public static String GETGOODISBYSIZE="https://goods.mall.example/goodsBase/getGoodsIdByPerIds";
        /**
         * 首页推荐分类
         */
        public static String RECOMMENDCLASSIFY = "https://goods.mall.example/goodsClass/getGoodsClassInfo";
        /**
         * 所有分类
         */
        public static String CLASSIFY = "https://goods.mall.example/goodsClass/getClassInfoMember";
        /**
         * 所有二级分类
         */
        public static String CLASSIFYSECOND = "https://goods.mall.example/goodsClass/getClassInfoMemberAll";

        /**
         * Has the same getYouLikeList path as HOME_LIKE, but on the goods host instead of the
         * homepage host, so the two cannot be used interchangeably.
         */
        public static final String RECOMMEND_GOODS = "https://goods.mall.example/goodsBase/getYouLikeList";
        /**
         * Along with the next field, a goods-host search call under goodsBase with no Javadoc; the
         * two differ only in action name.
         */
        public static final String SEARCH_SCREEN = "https://goods.mall.example/goodsBase/goodsBaseListByPar";
        /**
         * Its action goodsBaseListNewInfo differs by one word from goodsBaseListInfo used by
         * RECOMMENDANDALLGOODSLIST under BASEURL, so check the host before switching between them.
         */
        public static final String SEARCH_SCREEN_RESULT = "https://goods.mall.example/goodsBase/goodsBaseListNewInfo";

        /**
         * 支付
         */

        //微信h5支付
        public static String PAYWECHATH5 = "https://pay.mall.example/wxpay/toPay";
        //支付宝支付
        public static final String ALIPAY = "https://pay.mall.example/alipay/toPay";
        //银联支付
        public static String YINLIANPAY = "https://pay.mall.example/unionpay/app";

        /**
         * 立即购买
         */
        public static final String BUYNOW = "https://order.mall.example/shoppingCart/atOnceBuy";

        /**
         * 送花购买结算
         */
        public static final String FLOWER_SETTLEMENT_NEW = "https://order.mall.example/shoppingCart/toBalanceNewForBuySendFlower";
        /**
         * Older sibling of FLOWER_SETTLEMENT_NEW: the two paths differ only by New in the action
         * name, and both are kept, so each caller chooses a settlement flow by which constant it
         * names.
         */
        public static final String FLOWER_SETTLEMENT = "https://order.mall.example/shoppingCart/toBalanceForBuySendFlower";
        /**
         * 送花购买提交
         */
        public static final String POSTORDER_FLOWER_NEW = "https://order.mall.example/shoppingCart/submitOrderNewForBuySendFlower";
        /**
         * Submission counterpart of FLOWER_SETTLEMENT, as POSTORDER_FLOWER_NEW is for
         * FLOWER_SETTLEMENT_NEW; keep each settlement constant paired with the submit constant of
         * the same generation.
         */
        public static final String POSTORDER_FLOWER = "https://order.mall.example/shoppingCart/submitOrderForBuySendFlower";

        /**
         * 送花购买后获取的订单
         */
        public static final String POSTORDER_FLOWER_RESULT="https://order.mall.example/shoppingCart/orderInfoForFlower";

        /**
         * 获取支付结果
         */
        public static final String ISPAYSUCCESS = "https://pay.mall.example/pay/isPay";

        /**
         * 领取红包
         */
        public static final String GETRED_GOODSDETAIL = "https://activity.mall.example/redPacket/takeRedPacket";


        /**
         * 绑定红包
         */
        public static String BINDREDPACKET = "https://activity.mall.example/redPacket/bindRedPacket";
        /**
         * 修改绑定的手机号码
         */
        public static String ALTERBIND = BASEURL + "/memberCenter/updateBindMobile.action";
        /**
         * 购后返利佣金汇总
         */
        public static String REBATESUM = BASEURL + "/memberTotalMessage/getRebateInfoByMemberId.action";
        /**
         * 全部返利订单，直接返利订单及间接返利订单
         */
        public static String REBATEALLINDENT = BASEURL + "/order/getRebateOrderDetail.action";
        /**
         * 直接返利的返利详情
         */
        public static String REDATEDIRECTINDENT = BASEURL + "/order/getDirectRebateOrderDetail.action";
        /**
         * 获取间接返利详情
         */
        public static String REDATEDINIRECTINDENT = BASEURL + "/order/getIndirectRebateOrderDetail.action";
        /**
         * 购后返利订单详情
         */
        public static String REBATEDETAILS = BASEURL + "/order/getRebateOrderInfo.action";
        /**
         * 店家首页信息
         */
        public static String SELLERINDEXINFO = BASEURL + "/member/getSellerIndexInfo.action";
        /**
         * 返利记录
         */
        public static String BONUSINTENT = BASEURL + "/member/getPageForOrderRebate.action";
        /**
         * 获取平台消息
         */
        public static String MSGIFONURL = BASEURL + "/platformMessages/getMessageInfo.action";
        /**
         * 我的消费者总人数及未达成人数
         */
        public static String CUSTOMERCOUNT = BASEURL + "/member/getConsumerCount.action";
        /**
         * 我的消费者
         */
        public static String CUSTOMERPAGE = BASEURL + "/member/getPageForMyConsumer.action";
        /**
         * 查询我的客户
         */
        public static String CUSTOMERQUERY = BASEURL + "/member/searchMyConsumer.action";
        /**
         * 获取分享微网店的信息
         */
        public static String GETMEBERSTROEINFO = BASEURL + "/member/getMemberStoreInfo.action";
        /**
         * 修改分享微网店信息
         */
        public static String SETMEBERSTROEINFO = BASEURL + "/member/updateMemberStoreInfo.action";
        /**
         * 主页收否是店家
         */
        public static String VERIFYMANAGER = BASEURL + "/seller/toVerifyManager.action";
        /**
         * 今日我的客户数
         */
        public static String TODAYCUSTOMER = BASEURL + "/visitLog/getVisitCount.action";
        /**
         * 今日我的客户详情
         */
        public static String TODAYCUSTOMERPAGE = BASEURL + "/visitLog/getPageForVisit.action";
        /**
         * 获取推荐方案
         */
        public static String RECOMMENDLIST = BASEURL + "/goodsBase/rGoodsBaseListInfo.action";
        /**
         * 新增推荐方案
         */
        public static String RECOMMENDLISTADD = BASEURL + "/goodsBase/rGoodsBaseListAdd.action";
        /**
         * 删除推荐方案
         */
        public static String RECOMMENDLISTDELETE = BASEURL + "/goodsBase/rGoodsBaseListdelete.action";
        /**
         * 获取认证店铺的信息
         */
        public static String TOVERIFY = BASEURL + "/seller/toVerify.action";
        /**
         * 获取认证类型
         */
        public static String VERIFYTYPE = BASEURL + "/seller/getItem.action";
        /**
         * 短信分享模版
         */
        public static String NOTESHARE = BASEURL + "/smsTemplate/getSMSTemplatePage.action";
        /**
         * 短信模版内容
         */
        public static String NOTETEMPLATE = BASEURL + "/smsTemplate/showSMSTemplate.action";
        /**
         * 微信平台分享
         */
        public static String SHAREWEIXIN = BASEURL + "/material/getMaterialPage.action";
        /**
         * 清零购
         */
        public static String ZEROBUYLIST = BASEURL + "/freeSale/getAllFreeSaleList.action";
        /**
         * 获取卡卷
         */
        public static String CARDBAG = BASEURL + "/memberTotalMessage/getRedPackAndVirtualMoney.action";
        /**
         * 卡卷列表
         */
        public static String CARDVOUCHERLIST = BASEURL + "/activeTvCard/getCardList.action";
        /**
         * 促销卡分享界面
         */
        public static String CARDVOUCHERSHOW = BASEURL + "/activeTvCard/getCardInfo.action";
        /**
         * 充值卡卷
         */
        public static String CARDVOUCHERTEXT = BASEURL + "/activeTvCard/getCardDetail.action";
        /**
         * 自营商品
         */
        public static String SHAREGOODS = BASEURL + "/goodsBase/proprietaryGoodsBaseBymember.action";
        /**
         * 提交店铺认证
         */
        public static String ADDVERIFYINFO = BASEURL + "/seller/addVerifyInfo.action";


        /**
         * 购物车
         **/
        /**
         * 购物车列表展示
         */
        public static String SHOPPINGCART = BASEURL + "/shoppingCart/listCart.action";
        /**
         * 清空购物车
         */
        public static String SHOPPINGDELETEALL = BASEURL + "/shoppingCart/clearCart.action";
        /**
         * 修改商品的选中状态
         */
        public static String SHOPPINGSELECT = BASEURL + "/shoppingCart/updateOpt.action";
        /**
         * +-加减购物车点击
         */
        public static String SHOPPINGADD = BASEURL + "/shoppingCart/updateNum.action";
        /**
         * 删除选中的商品
         */
        public static String DELETECHECK = BASEURL + "/shoppingCart/deleteOpt.action";
        /**
         * 移入我的收藏
         */
        public static String MOVECOLLECT = BASEURL + "/shoppingCart/moveToMyCollect.action";
        /**
         * 全选
         */
        public static String CHECKALLCART = BASEURL + "/shoppingCart/updateAllOpt.action";
        /**
         * 取消全选
         */
        public static String CHECKCANCELALLCART = BASEURL + "/shoppingCart/clearOpt.action";
        /**
         * 一件清空不可用商品
         */
        public static String CLEARNOPASS = BASEURL + "/shoppingCart/clearNoPass.action";
        /**
         * 商家下的所有商品
         */
        public static String MERCHANT = BASEURL + "/shoppingCart/updateAllOptForOneSeller.action";
        /**
         * 删除单个商品
         */
        public static String SHOPPINGDELETEONE = BASEURL + "/shoppingCart/deleteOne.action";
        /**
         * 购物车商品数量
         */
        public static String GOODSCARTSUM = BASEURL + "/shoppingCart/getCartNum.action";

        /**
         * 查看全部订单和各种类型的订单
         */
        public static String INDENTALL = BASEURL + "/memberTotalMessage/getOrderNumWithType.action";
        /**
         * 一个正在物流中的商品信息
         */
        public static String MINELOGISTICS = BASEURL + "/order/getLatestLogitcsInfo.action";
        /**
         * 标签
         */
        public static String BANKTAG = BASEURL + "/bankActive/getBankTag.action";
        /**
         * 获取物流信息
         */
        public static String GETLOGISTICS = BASEURL + "/order/getLogitcsInfo.action";


        /**
         * 我的收藏
         */
        public static String COLLECT = BASEURL + "/goodsCollect/goodsCollectInfo.action";
        /**
         * 取消收藏全部
         */
        public static String CANCELCOLLECTS = BASEURL + "/goodsCollect/updateGoodsCollectAll.action";
        /**
         * 加入足迹
         */
        public static String ADDHISTORY = BASEURL + "/visitLog/saveVisitLog.action";
        /**
         * 我的足迹
         */
        public static String HISTORY = BASEURL + "/visitLog/getMyScanHistory.action";
        /**
         * 删除单个足迹
         */
        public static String DELETEHISTORY = BASEURL + "/visitLog/deleteScanHistory.action";
        /**
         * 删除全部足迹
         */
        public static String DELETEALLHISTORY = BASEURL + "/visitLog/deleteAll.action";

        /**
         * 我的评价
         */
        /**
         * 查询评价
         */
        public static String APPRAISE = BASEURL + "/comment/getMyComments.action";
        /**
         * 新增评价
         */
        public static String APPRAISEADD = BASEURL + "/comment/addComment.action";

        /**
         * 我的订单
         **/
        /**
         * 微信支付
         */
        public static final String WECHATPAY = BASEURL + "/pay/wxPay.action";
        /**
         * 显示订单
         */
        public static String ORDER = BASEURL + "/order/getBuyOrderInfo.action";
        /**
         * 金币赠送
         */
        public static String VIRTUALMONEY = BASEURL + "/virtualMoney/activeVirtualMoney.action";
        /**
         * 确认订单
         */
        public static String ORDERAFFIRM = BASEURL + "/order/confirmOrder.action";
        /**
         * 先物流
         */
        public static final String MULTILOGISTICS = BASEURL + "/order/getOrderLogitisList.action";

        /**
         * 获取退货信息
         */
        public static final String RETURNGOODS = BASEURL + "/order/getBackGoodsList.action";

        /**
         * 退货申请
         */
        public static final String BACKORDER = BASEURL + "/order/saveBackOrder.action";

        /**
         * 退货单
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
         * 频道商品详情
         */
        public static String CHANNELDETAILGOODS = BASEURL + "/modelActive/getGoodsPageInfo.action";

        /**
         * 限时抢购商品
         */
        public static String FLASHSALESGOOODS = BASEURL + "/flashSale/getFlashSaleList.action";

        /**
         * 首页底下的可能喜欢推荐列表
         */
        public static String RECOMMENDGOODSLIST = BASEURL + "/goodsBase/goodsBaseListByInfoId.action";

        /**
         * Sits under the same goodsBase controller as RECOMMENDGOODSLIST above and, like it, is
         * computed from BASEURL at class initialization.
         */
        public static String RECOMMENDANDALLGOODSLIST = BASEURL + "/goodsBase/goodsBaseListInfo.action";

        /**
         * 发现页面的查询商品热词
         */
        public static String SEARCHHOTWORDS = BASEURL + "/adPlan/getHomePageInfo.action";

        /**
         * 多地商品比价接口
         */
        public static String GOODSDETAIL_CONTRAST = BASEURL + "/comparePrice/getComparePrice.action";

        /**
         * 多地商品保存比价商品接口
         */
        public static String SET_GOODSDETAIL_CONTRAST = BASEURL + "/comparePrice/setComparePrice.action";

        /**
         * 频道栏
         */
        public static final String CHANNEL_LIST = BASEURL + "/mainPage/getMyChannel.action";
        /**
         * Together with CHANNEL_LIST above and BORWSE_UPDATE below it forms the mainPage group
         * under BASEURL. These are final, but because BASEURL is not final they are not
         * compile-time constants; each is computed once at class initialization rather than copied
         * into callers.
         */
        public static final String CHANNEL_UPDATE = BASEURL + "/mainPage/changeChannel.action";
        /**
         * Same mainPage controller as CHANNEL_UPDATE; only the action name differs.
         */
        public static final String BORWSE_UPDATE = BASEURL + "/mainPage/addSourceNum.action";

        /**
         * 查询商品详情中的广告
         */
        public static final String GETGOODSDETAIL_AD = BASEURL + "/goodsBase/getAdInGoodsPgae.action";

        /**
         * 判断当前是否登录
         */
        public static final String ISLOGIN = BASEURL + "/memberTotalMessage/getOrderNumWithType.action";

        /**
         * 获取黄金兑换级别
         */
        public static final String GOLDPRICE = BASEURL + "/virtualMoneyGoods/getVirtualMoneyprice.action";

        /**
         * TV 获取到没有借口前准备
         */

    public static final String TVNOROCK = BASEURL + "/activeTvCard/getActiveList.action";

    /**
     * Belongs to the activeTvCard controller shared with TVNOROCK and the card-voucher addresses
     * above, so a change to that controller's path affects all of them.
     */
    public static final String TV_SUBSCRIBE = BASEURL + "/activeTvCard/subscribe.action";
    /**
     * Counterpart of TV_SUBSCRIBE on the same controller; only the action name differs.
     */
    public static final String TV_CANCEL_SUBSCRIBE = BASEURL + "/activeTvCard/cancel.action";

    /**
     * 上传TV文件
     */

    public static final String CLIENTUPDATE = BASEURL + "/yaotv/clientUpload.action";

    /**
     * 绑定手机代替密码验证
     */
    public static final String BINDMOBILEBYPASS = BASEURL + "/member/bindMobileByPass.action";

    /**
     * 生成新升级套装的会员升级订单
     */

    public static final String MACKUPGRANDORDER = BASEURL + "/member/makeUpgradeOrder.action";

    /**
     * 获取明细完全一样的未支付的订单
     */
    public static final String GETNOTUPGRANDORDER = BASEURL + "/member/getNotPayUpgradeOrder.action";

    /**
     * 申请店铺
     */
    public static final String APPLYFOR = BASEURL + "/seller/addSellerInfoForMember.action";

    /**
     * 店铺审核状态
     */
    public static final String APPLYRESULT = BASEURL + "/seller/toApply.action";

    /**
     * 重新申请
     */

    public static final String APPLYAGAIN = BASEURL + "/seller/toNewApply.action";

    /**
     * 查看发现推荐列表
     */
    public static final String GETRENCOMMENDLIST = BASEURL + "/mainPageSource/getRecommendList.action";

    /**
     * 试音报名列表
     */
    public static final String SIGNUPLIST = BASEURL + "/activeAuditionVote/getActiveVoteList.action";

    /**
     * 试音报名详情
     */
    public static final String SIGNUPDETAIL = BASEURL + "/activeAuditionVote/getActiveVoteInfo.action";

    /**
     * 第一次加载试音报名的时候，判断试音状态（0我要报名，1修改信息，2待审核）审核连续是否失败，次数
     */
    public static final String SIGNUPAUDITSTATE = BASEURL + "/activeAuditionVote/getAuditStutus.action";

    //获取七牛token 与 key
    public static final String QINIU = BASEURL + "/qiniu/getAccessToken.action";

    //获取选手信息。当报名审核失败时，可直接点击重新报名弹出信息
    public static final String SIGNUPPLAYER = BASEURL + "/activeAuditionVote/getPlayerInfoById.action";

    //获取用户填写的信息是否完整上传
    public static final String SIGNUPNAMELIST = BASEURL + "/activeAuditionVote/getTypeFieldName.action";

    //提交报名信息
    public static final String SIGNUPSAVE = BASEURL + "/activeAuditionVote/saveActiveVotePlayer.action";

    //保存报名视音频链接
    public static final String SIGNUPVIDEO = BASEURL + "/activeAuditionVote/saveActiveVoteVedio.action";

    //审核再次。成功后。不让修改
    public static final String SIGNUPAGAINVIDEO = BASEURL + "/activeAuditionVote/getVedioByPlayerId.action";


    /**
     * 随机选取 image1~image4 中的一个图片服务器
     */
    public static String getBASEIMGURL() {
        // Math.random returns a value in [0, 1), so times 4 it lies in [0, 4), the int cast
        // truncates that to 0 through 3, and adding 1 gives 1 through 4. Example: 0.73 times 4 is
        // 2.92, truncated to 2, plus 1 is 3, giving image3. A value of exactly 4 cannot occur, so
        // there are exactly four possible hosts with equal odds.
        int i = (int) (Math.random() * 4) + 1;
        // Hands the chosen address to LogUtil.e before returning it; the logged text is built from
        // the same pieces as the return value, so the two always name the same host.
        LogUtil.e("图片地址;" + "https://image" + i + ".mall.example/");
        // The result ends in a slash, so image paths appended to it should start without one.
        return "https://image" + i + ".mall.example/";
    }

    }
