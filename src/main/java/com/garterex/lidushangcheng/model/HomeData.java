/*
 * Holds a home-screen payload as a tree of mutable beans: a code string and an InfoBean, whose
 * flag string sits beside a list of ResultBean sections, each able to carry banners, channels,
 * brands, news, generic sources and goods along with its own scalar fields. No method computes
 * anything: every field has a plain getter and setter, and no method does more than read or write
 * one field. Setters keep the exact reference passed in and getters hand that same reference back,
 * so a list taken from one bean and changed in place changes that bean for every other holder too.
 * No call order is required, and a field never set reads as null, or 0 for the int fields.
 */
package com.garterex.lidushangcheng.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree; a fresh instance has both fields null, so a reader must test getInfo() before
 * walking down to the result list.
 */
public class HomeData {

    /**
     * Kept as a String, so any check against an expected code is a string comparison done by the
     * caller; nothing here validates or defaults it.
     */
    private String infocode;
    /**
     * The only link to the rest of the tree; null until setInfo is called.
     */
    private InfoBean info;

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Stores the reference as given, so replacing the InfoBean swaps the whole subtree of results
     * in one step, and passing null detaches it.
     */
    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so it needs no enclosing HomeData and can be built directly as new
     * HomeData.InfoBean().
     */
    public static class InfoBean {

        /**
         * Free-form text; this class attaches no meaning or allowed values to it.
         */
        private String flag;
        /**
         * Declared as List, so any List implementation is accepted, including one that rejects add
         * or remove; calls that mutate it depend on what was stored.
         */
        private List<ResultBean> result;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        /**
         * Returns the live list or null, never a copy, so sorting or filtering the returned list
         * reorders the data held here.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One section of the result list that has slots for every kind of content at once; nothing
         * ties any list to the int type field or stops several lists from being filled, so which
         * lists hold data is decided entirely by whoever sets them.
         */
        public static class ResultBean {

            /**
             * Defaults to 0; the holder never orders its result list by this value, so a caller
             * wanting entries by sort must sort them itself, and entries with equal values keep
             * whatever order that sort gives them.
             */
            private int sort;
            private String text;
            /**
             * An int, so an unset type and an explicit 0 read the same; a caller cannot tell them
             * apart.
             */
            private int type;
            /**
             * Declared as ArrayList rather than List, so setBannerList accepts only an ArrayList;
             * a list from Arrays.asList or Collections.unmodifiableList has to be copied into new
             * ArrayList<>(...) before it can be stored.
             */
            private ArrayList<BannerListBean> bannerList;
            private ArrayList<ChannelListBean> channelList;
            /**
             * Unlike its ArrayList siblings this one is typed List, so any List fits here, and the
             * getter returns whatever was stored, including one whose add throws
             * UnsupportedOperationException.
             */
            private List<BrandListBean> brandList;
            private ArrayList<NewsListBean> newsList;
            /**
             * Held as text with no format enforced here, so any countdown or comparison against
             * the current time needs the caller to parse it first.
             */
            private String endTime;
            /**
             * Defaults to 0 when never set; a caller using it as a divisor for rows, as in 10 /
             * columnNum, gets an ArithmeticException from int division unless it guards zero.
             */
            private int columnNum;

            /**
             * The field these accessors use is declared further down; Java lets methods refer to
             * an instance field anywhere in the class body, so where a declaration sits does not
             * change behaviour.
             */
            public ArrayList<SourceBean> getSourceList() {
                return sourceList;
            }

            public void setSourceList(ArrayList<SourceBean> sourceList) {
                this.sourceList = sourceList;
            }

            private ArrayList<SourceBean> sourceList;

            /**
             * Identifiers here are all Strings, so leading zeros or non-numeric text pass through
             * unchanged and any numeric use requires the caller to parse.
             */
            private String goodsClassId;
            private String memberMainPageLocationId;
            private String flashSaleId;

            public String getMoreFlag() {
                return moreFlag;
            }

            public void setMoreFlag(String moreFlag) {
                this.moreFlag = moreFlag;
            }

            private String moreFlag;

            public String getFloorId() {
                return floorId;
            }

            public void setFloorId(String floorId) {
                this.floorId = floorId;
            }

            private String floorId;


            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            private String linkUrl;

            private String titleType;
            private String locationType;

            public String getGoodsClassId() {
                return goodsClassId;
            }

            public void setGoodsClassId(String goodsClassId) {
                this.goodsClassId = goodsClassId;
            }

            public String getMemberMainPageLocationId() {
                return memberMainPageLocationId;
            }

            public void setMemberMainPageLocationId(String memberMainPageLocationId) {
                this.memberMainPageLocationId = memberMainPageLocationId;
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

            public ArrayList<BannerListBean> getBannerList() {
                return bannerList;
            }

            public void setBannerList(ArrayList<BannerListBean> bannerList) {
                this.bannerList = bannerList;
            }

            public ArrayList<ChannelListBean> getChannelList() {
                return channelList;
            }

            public void setChannelList(ArrayList<ChannelListBean> channelList) {
                this.channelList = channelList;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getColumnNum() {
                return columnNum;
            }

            public void setColumnNum(int columnNum) {
                this.columnNum = columnNum;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Typed List like brandList, while the banner, channel, news and source lists are
             * ArrayList; code that moves lists between these slots must match the declared type of
             * each setter.
             */
            private List<GoodsListBean> goodsList;

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            public List<BrandListBean> getBrandList() {
                return brandList;
            }

            public void setBrandList(List<BrandListBean> brandList) {
                this.brandList = brandList;
            }


            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            private String imgUrl;

            public void setNewsList(ArrayList<NewsListBean> newsList) {
                this.newsList = newsList;
            }

            public ArrayList<NewsListBean> getNewsList() {
                return newsList;
            }

            //新闻列表
            public static class NewsListBean {

                /**
                 * Same static-nested pattern as the other item beans, so instances are created
                 * without any ResultBean.
                 */
                private String newsType;

                public String getShowType() {
                    return showType;
                }

                public void setShowType(String showType) {
                    this.showType = showType;
                }

                /**
                 * A String here, while SourceBean.showType is an int; code shared between the two
                 * must compare this one with equals, for example "1".equals(getShowType()), not
                 * with ==.
                 */
                private String showType;
                /**
                 * Spelled imgUrlA and imgUrlB, while SourceBean uses imgAUrl and imgBUrl; copying
                 * between the two needs the names mapped one by one because they do not line up.
                 */
                private String imgUrlA;
                private String imgUrlB;
                private String videoUrl;

                public String getNewsType() {
                    return newsType;
                }

                public void setNewsType(String newsType) {
                    this.newsType = newsType;
                }

                public String getImgUrlA() {
                    return imgUrlA;
                }

                public void setImgUrlA(String imgUrlA) {
                    this.imgUrlA = imgUrlA;
                }

                public String getImgUrlB() {
                    return imgUrlB;
                }

                public void setImgUrlB(String imgUrlB) {
                    this.imgUrlB = imgUrlB;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                private String firstUpDownDate;

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                private String imgUrl;
                /**
                 * The one int identifier in this bean; an unset newsId reads as 0, the same as an
                 * explicit 0.
                 */
                private int newsId;

                public String getFirstUpDownDate() {
                    return firstUpDownDate;
                }

                public void setFirstUpDownDate(String firstUpDownDate) {
                    this.firstUpDownDate = firstUpDownDate;
                }

                public int getNewsId() {
                    return newsId;
                }

                public void setNewsId(int newsId) {
                    this.newsId = newsId;
                }

                private String operateTime;
                private String remark;
                private String newsName;

                public String getOperateTime() {
                    return operateTime;
                }

                public void setOperateTime(String operateTime) {
                    this.operateTime = operateTime;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getNewsName() {
                    return newsName;
                }

                public void setNewsName(String newsName) {
                    this.newsName = newsName;
                }
            }

            /**
             * The widest bean in the tree; all its fields are Strings except showType, and it is
             * static nested, so instances stand alone without any ResultBean.
             */
            public static class SourceBean {

                private String adType;
                private String adName;
                private String title;
                private String mainPageSourceId;
                private String urlType;
                /**
                 * A count held as text, so "1200" and "1.2k" are both stored as given and nothing
                 * here converts or checks them.
                 */
                private String readNum;
                /**
                 * Defaults to 0, so a source whose showType was never set reads the same as one
                 * explicitly set to 0.
                 */
                private int showType;
                private String text;
                private String mainPageSourceName;
                private String imgAUrl;
                private String sourceFeeType;
                private String goodsClassId;
                private String remark;
                private String adMemberId;
                private String richText;

                private String mainPageSourceType;
                private String tradeMarkId;

                public String getMemberMainPageLocationId() {
                return memberMainPageLocationId;
            }

            public void setMemberMainPageLocationId(String memberMainPageLocationId) {
                this.memberMainPageLocationId = memberMainPageLocationId;
            }

            /**
             * Shares its name with the fields in ResultBean and ChannelListBean but is separate
             * storage; setting one of them never changes the others.
             */
            private String memberMainPageLocationId;
                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                private String linkUrl;
                public String getModulesType() {
                    return modulesType;
                }

                public void setModulesType(String modulesType) {
                    this.modulesType = modulesType;
                }

                private String modulesType;
                private String imgBUrl;
                private String imgCUrl;

                public String getImgCUrl() {
                    return imgCUrl;
                }

                public void setImgCUrl(String imgCUrl) {
                    this.imgCUrl = imgCUrl;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                private String videoUrl;


                public String getTradeMarkId() {
                    return tradeMarkId;
                }

                public void setTradeMarkId(String tradeMarkId) {
                    this.tradeMarkId = tradeMarkId;
                }




                public String getMainPageSourceType() {
                    return mainPageSourceType;
                }

                public void setMainPageSourceType(String mainPageSourceType) {
                    this.mainPageSourceType = mainPageSourceType;
                }



                public String getRichText() {
                    return richText;
                }

                public void setRichText(String richText) {
                    this.richText = richText;
                }



                public String getAdType() {
                    return adType;
                }

                public void setAdType(String adType) {
                    this.adType = adType;
                }

                public String getAdName() {
                    return adName;
                }

                public void setAdName(String adName) {
                    this.adName = adName;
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

                public int getShowType() {
                    return showType;
                }

                public void setShowType(int showType) {
                    this.showType = showType;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getMainPageSourceName() {
                    return mainPageSourceName;
                }

                public void setMainPageSourceName(String mainPageSourceName) {
                    this.mainPageSourceName = mainPageSourceName;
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

                public String getSourceFeeType() {
                    return sourceFeeType;
                }

                public void setSourceFeeType(String sourceFeeType) {
                    this.sourceFeeType = sourceFeeType;
                }

                public String getGoodsClassId() {
                    return goodsClassId;
                }

                public void setGoodsClassId(String goodsClassId) {
                    this.goodsClassId = goodsClassId;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getAdMemberId() {
                    return adMemberId;
                }

                public void setAdMemberId(String adMemberId) {
                    this.adMemberId = adMemberId;
                }
            }

            /**
             * Four String fields only; every getter returns null until the matching setter is
             * called.
             */
            public static class BannerListBean {

                private String mainPageSourceId;
                private String imgUrl;
                private String urlType;
                private String linkUrl;

                public String getMainPageSourceId() {
                    return mainPageSourceId;
                }

                public void setMainPageSourceId(String mainPageSourceId) {
                    this.mainPageSourceId = mainPageSourceId;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getUrlType() {
                    return urlType;
                }

                public void setUrlType(String urlType) {
                    this.urlType = urlType;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }
            }

            /**
             * Carries its own memberMainPageLocationId and linkUrl, independent of the ResultBean
             * that holds it in its channelList.
             */
            public static class ChannelListBean {
                private String mainPageSourceId;
                private String imgAUrl;
                private String channelName;
                private String memberChannelId;
                private String linkUrl;
                private String memberMainPageLocationId;

                public String getMainPageSourceId() {
                    return mainPageSourceId;
                }

                public void setMainPageSourceId(String mainPageSourceId) {
                    this.mainPageSourceId = mainPageSourceId;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public String getImgAUrl() {
                    return imgAUrl;
                }

                public void setImgAUrl(String imgAUrl) {
                    this.imgAUrl = imgAUrl;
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
            }
          /**
           * Holds the same imgUrl, urlType and linkUrl fields as BannerListBean minus
           * mainPageSourceId, yet it is a separate type, so one cannot be passed or cast where the
           * other is expected.
           */
          public static class   BrandListBean{
                private String imgUrl;
                private String urlType;
                private String linkUrl;
              public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getUrlType() {
                    return urlType;
                }

                public void setUrlType(String urlType) {
                    this.urlType = urlType;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }
            }
          /**
           * Static nested like its siblings, but its own FlagBean is not, which changes how flags
           * are built.
           */
          public static class GoodsListBean {
                private String goodsId;
                private String sellShowNumber;
                private String trademarkName;
                private String mainPictureJPG;
                private String mainPicture1609;
                private String mainPicture1607;
                /**
                 * The price is text, so the exact digits given, such as "19.90", come back
                 * unchanged; any arithmetic or comparison requires the caller to parse it first.
                 */
                private String sellingPrice;
              /**
               * Typed ArrayList, so setFlagList takes only an ArrayList and its elements are
               * inner-class instances bound to a GoodsListBean.
               */
              private ArrayList<FlagBean> flagList;
                private String chName;

                public String getLimitcoupon() {
                    return limitcoupon;
                }

                public void setLimitcoupon(String limitcoupon) {
                    this.limitcoupon = limitcoupon;
                }

                private String limitcoupon;

                public String getTrademarkName() {
                    return trademarkName;
                }

                public void setTrademarkName(String trademarkName) {
                    this.trademarkName = trademarkName;
                }
                public ArrayList<FlagBean> getFlagList() {
                    return flagList;
                }

                public void setFlagList(ArrayList<FlagBean> flagList) {
                    this.flagList = flagList;
                }


                public String getSellShowNumber() {
                    return sellShowNumber;
                }

                public void setSellShowNumber(String sellShowNumber) {
                    this.sellShowNumber = sellShowNumber;
                }

                public String getMainPictureJPG() {
                    return mainPictureJPG;
                }

                public void setMainPictureJPG(String mainPictureJPG) {
                    this.mainPictureJPG = mainPictureJPG;
                }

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

                /**
                 * A non-static inner class, so each instance needs an enclosing GoodsListBean and
                 * is built as goods.new FlagBean(), keeping a hidden reference to that goods
                 * object for its whole life.
                 */
                public class FlagBean {
                    /**
                     * Shadows the enclosing GoodsListBean.goodsId; inside FlagBean the bare name
                     * means this field, and the outer value is reached only as
                     * GoodsListBean.this.goodsId.
                     */
                    private String goodsId;
                    private String classParametersValueId;
                    private String parametersValue;
                    private String classId;

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        this.goodsId = goodsId;
                    }

                    public String getClassParametersValueId() {
                        return classParametersValueId;
                    }

                    public void setClassParametersValueId(String classParametersValueId) {
                        this.classParametersValueId = classParametersValueId;
                    }

                    public String getParametersValue() {
                        return parametersValue;
                    }

                    public void setParametersValue(String parametersValue) {
                        this.parametersValue = parametersValue;
                    }

                    public String getClassId() {
                        return classId;
                    }

                    public void setClassId(String classId) {
                        this.classId = classId;
                    }
                }

            }
        }
    }
}
