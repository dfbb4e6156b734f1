/*
 * Holds the data for one item in a single mutable object that does nothing beyond plain getters
 * and setters. One instance can carry nested collections built from types nested in
 * HomeData.InfoBean.ResultBean (banner, goods, channel, brand, source and newsList), two int
 * fields (sort and type) and many flat String fields. Callers fill an instance through its setters
 * and read it back through its getters. No setter validates or copies its argument, so whatever is
 * stored, including null, is returned exactly as it was set.
 */
package com.garterex.lidushangcheng.model;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists. Every reference field
 * starts as null, and sort and type start at 0 until a setter runs.
 */
public class HomeItem {

    private String channelName;
    private String memberChannelId;
    private String memberMainPageLocationId;
    //轮播图
    private ArrayList<HomeData.InfoBean.ResultBean.BannerListBean> banner;
    //商品
    private HomeData.InfoBean.ResultBean.GoodsListBean[] goods;
    //楼层设置
    private List<HomeData.InfoBean.ResultBean.ChannelListBean> channel;
    //商家
    private HomeData.InfoBean.ResultBean.BrandListBean[] brand;

    /**
     * Unlike the other nested-bean fields, this holds a single bean rather than a list or an
     * array.
     */
    private HomeData.InfoBean.ResultBean.NewsListBean newsList;

    /**
     * An array like goods and brand, so its length is fixed once set. Adding entries means
     * building a new array and passing it to setSource.
     */
    private HomeData.InfoBean.ResultBean.SourceBean[] source;

    /**
     * 排序
     */
    private int sort;
    /**
     * 类型
     */
    private int type;
    private String adName;
    private String imgAUrl;
    private String imgBUrl;
    private String title;
    private String mainPageSourceId;

    private String urlType;

    /**
     * Kept as a String, like sellingPrice and endTime. Nothing in this class parses or checks its
     * format, so any numeric use is left to the caller.
     */
    private String readNum;
    private String imgCUrl;

    private String linkUrl;
    private String showType;
    private String text;
    private String mainPictureJPG;
    private String sellingPrice;

    private String mainPicture1609;
    private String goodsId;
    private String mainPicture1607;

    private String chName;
    private String limitcoupon;

    private String imgUrl;
    private String flag;

    /**
     * endTime is an unparsed String with no enforced format. Comparing it with the current time
     * needs the caller to parse it first.
     */
    private String endTime;//活动结束时间
    private String locationType;//分类位置
    private String titleType;//商品分类标题位置
    private String flashSaleId;//秒杀活动id
    private String goodsClassId;//品牌分类商品点更多对应的 活动Id
    private String moreFlag;//btn类型
    private String floorId;//跳转更多需要的该楼层id
    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }
    public String getMoreFlag() {
        return moreFlag;
    }

    public void setMoreFlag(String moreFlag) {
        this.moreFlag = moreFlag;
    }

    public String getGoodsClassId() {
        return goodsClassId;
    }

    public void setGoodsClassId(String goodsClassId) {
        this.goodsClassId = goodsClassId;
    }

    public String getFlashSaleId() {
        return flashSaleId;
    }

    public void setFlashSaleId(String flashSaleId) {
        this.flashSaleId = flashSaleId;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into its elements changes what later
     * calls see.
     */
    public HomeData.InfoBean.ResultBean.SourceBean[] getSource() {
        return source;
    }

    public void setSource(HomeData.InfoBean.ResultBean.SourceBean[] source) {
        this.source = source;
    }

    public List<HomeData.InfoBean.ResultBean.ChannelListBean> getChannel() {
        return channel;
    }

    /**
     * Accepts any List implementation and keeps that reference. Later changes the caller makes to
     * the list show through getChannel.
     */
    public void setChannel(List<HomeData.InfoBean.ResultBean.ChannelListBean> channel) {
        this.channel = channel;
    }

    public HomeData.InfoBean.ResultBean.BrandListBean[] getBrand() {
        return brand;
    }

    public void setBrand(HomeData.InfoBean.ResultBean.BrandListBean[] brand) {
        this.brand = brand;
    }

    public HomeData.InfoBean.ResultBean.GoodsListBean[] getGoods() {
        return goods;
    }

    public void setGoods(HomeData.InfoBean.ResultBean.GoodsListBean[] goods) {
        this.goods = goods;
    }

    /**
     * Declared as ArrayList rather than List, so setBanner accepts only an ArrayList or a subclass
     * of it. Callers get back the same list object that was set.
     */
    public ArrayList<HomeData.InfoBean.ResultBean.BannerListBean> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<HomeData.InfoBean.ResultBean.BannerListBean> banner) {
        this.banner = banner;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Any int is accepted. Nothing here enforces a range or unique sort values.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    /**
     * Stored as a plain int with no check against a defined set of values, so an unknown number is
     * kept unchanged.
     */
    public void setType(int type) {
        this.type = type;
    }


    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getMemberChannelId() {
        return memberChannelId;
    }

    public void setMemberChannelId(String memberChannelId) {
        this.memberChannelId = memberChannelId;
    }

    public String getMemberMainPageLocationId() {
        return memberMainPageLocationId;
    }

    public void setMemberMainPageLocationId(String memberMainPageLocationId) {
        this.memberMainPageLocationId = memberMainPageLocationId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getImgAUrl() {
        return imgAUrl;
    }

    public void setImgAUrl(String imgAUrl) {
        this.imgAUrl = imgAUrl;
    }

    public String getImgBUrl() {
        return imgBUrl;
    }

    public void setImgBUrl(String imgBUrl) {
        this.imgBUrl = imgBUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainPageSourceId() {
        return mainPageSourceId;
    }

    public void setMainPageSourceId(String mainPageSourceId) {
        this.mainPageSourceId = mainPageSourceId;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getImgCUrl() {
        return imgCUrl;
    }

    public void setImgCUrl(String imgCUrl) {
        this.imgCUrl = imgCUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMainPictureJPG() {
        return mainPictureJPG;
    }

    public void setMainPictureJPG(String mainPictureJPG) {
        this.mainPictureJPG = mainPictureJPG;
    }


    /**
     * Returns the price text exactly as set, with no parsing or formatting, or null if it was
     * never set.
     */
    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getMainPicture1609() {
        return mainPicture1609;
    }

    public void setMainPicture1609(String mainPicture1609) {
        this.mainPicture1609 = mainPicture1609;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getMainPicture1607() {
        return mainPicture1607;
    }

    public void setMainPicture1607(String mainPicture1607) {
        this.mainPicture1607 = mainPicture1607;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getLimitcoupon() {
        return limitcoupon;
    }

    public void setLimitcoupon(String limitcoupon) {
        this.limitcoupon = limitcoupon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * flag and moreFlag are separate fields, so setting one leaves the other untouched.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }


    public HomeData.InfoBean.ResultBean.NewsListBean getNewsList() {
        return newsList;
    }

    /**
     * Replaces the single stored news bean. Passing null clears it, and getNewsList then returns
     * null.
     */
    public void setNewsList(HomeData.InfoBean.ResultBean.NewsListBean newsList) {
        this.newsList = newsList;
    }
}
