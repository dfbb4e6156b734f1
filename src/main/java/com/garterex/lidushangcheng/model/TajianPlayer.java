/*
 * Nested data holder: a code string and one info object. The info object carries vote and audition
 * fields, image URLs and a list of player entries. Each player entry carries descriptive strings
 * plus a list whose element type comes from PlayerNameList in the signup package. Every
 * numeric-looking value (ids, limits, counts, sort order) is declared as a String, so the caller
 * must parse it before any comparison or arithmetic. Accessors return and store list references as
 * given, so changing a returned list changes this object's contents.
 */
package com.garterex.lidushangcheng.model;

import com.garterex.lidushangcheng.signup.PlayerNameList;

import java.util.List;

public class TajianPlayer {

	/**
	 * A single object here, not a list as in SpinnerVerifyList and TvNoRock.
	 */
	private InfoBean info;
	private String infocode;

	public String getInfocode() {
		return infocode;
	}

	public void setInfocode(String infocode) {
		this.infocode = infocode;
	}

	public InfoBean getInfo() {
		return info;
	}

	public void setInfo(InfoBean info) {
		this.info = info;
	}

	public static class InfoBean {

		private String activeAuditionVotePlayerId;
		private String activeAuditionVoteTypeId;
		/**
		 * Limits and counts are strings; a missing or non-numeric value only shows up when the
		 * caller parses it, for example Integer.parseInt on null throws NumberFormatException.
		 */
		private String auditionLimit;
		/**
		 * Flag held as a String, so a test must compare text rather than a boolean.
		 */
		private String isVote;
		private String limitNum;
		private String playType;
		private String imgUrl;
		private String sortValue;
		private String votedNum;
		/**
		 * Wildcard element type: readers can only treat entries as Object, and nothing but null
		 * can be added through a List<?>.
		 */
		private List<?> tradeMarkList;
		private List<?> vedioList;
		private List<PlayerBean> player;
		private String flowerNum;
		private List<String> imgUrlList;

		public String getFlowerNum() {
			return flowerNum;
		}

		public void setFlowerNum(String flowerNum) {
			this.flowerNum = flowerNum;
		}

		public String getLimitNum() {
			return limitNum;
		}

		public void setLimitNum(String limitNum) {
			this.limitNum = limitNum;
		}

		public String getActiveAuditionVotePlayerId() {
			return activeAuditionVotePlayerId;
		}

		public void setActiveAuditionVotePlayerId(String activeAuditionVotePlayerId) {
			this.activeAuditionVotePlayerId = activeAuditionVotePlayerId;
		}

		public String getVotedNum() {
			return votedNum;
		}

		public void setVotedNum(String votedNum) {
			this.votedNum = votedNum;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getSortValue() {
			return sortValue;
		}

		public void setSortValue(String sortValue) {
			this.sortValue = sortValue;
		}

		public String getPlayType() {
			return playType;
		}

		public void setPlayType(String playType) {
			this.playType = playType;
		}

		public String getActiveAuditionVoteTypeId() {
			return activeAuditionVoteTypeId;
		}

		public void setActiveAuditionVoteTypeId(String activeAuditionVoteTypeId) {
			this.activeAuditionVoteTypeId = activeAuditionVoteTypeId;
		}

		public String getAuditionLimit() {
			return auditionLimit;
		}

		public void setAuditionLimit(String auditionLimit) {
			this.auditionLimit = auditionLimit;
		}

		public String getIsVote() {
			return isVote;
		}

		public void setIsVote(String isVote) {
			this.isVote = isVote;
		}

		/**
		 * Kept apart from imgUrl; the single URL and this list are stored independently and
		 * nothing keeps them in step.
		 */
		public List<String> getImgUrlList() {
			return imgUrlList;
		}

		public void setImgUrlList(List<String> imgUrlList) {
			this.imgUrlList = imgUrlList;
		}

		public List<?> getVedioList() {
			return vedioList;
		}

		public void setVedioList(List<?> vedioList) {
			this.vedioList = vedioList;
		}

		public List<?> getTradeMarkList() {
			return tradeMarkList;
		}

		public void setTradeMarkList(List<?> tradeMarkList) {
			this.tradeMarkList = tradeMarkList;
		}

		public List<PlayerBean> getPlayer() {
			return player;
		}

		public void setPlayer(List<PlayerBean> player) {
			this.player = player;
		}

		/**
		 * One player entry: field name, label, type, sort key and value, all strings, plus a
		 * nested list typed by PlayerNameList.ListBeand.
		 */
		public static class PlayerBean {

			private String fieldName;
			private String paramCN;
			private String type;
			private String paramSort;
			private String paramValue;
			/**
			 * Reuses the signup model's element type, so any change to that class changes what
			 * this holder stores.
			 */
			private List<PlayerNameList.ListBeand> list;

			public String getFieldName() {
				return fieldName;
			}

			public void setFieldName(String fieldName) {
				this.fieldName = fieldName;
			}

			public String getParamCN() {
				return paramCN;
			}

			public void setParamCN(String paramCN) {
				this.paramCN = paramCN;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getParamSort() {
				return paramSort;
			}

			public void setParamSort(String paramSort) {
				this.paramSort = paramSort;
			}

			public String getParamValue() {
				return paramValue;
			}

			public void setParamValue(String paramValue) {
				this.paramValue = paramValue;
			}

			public List<PlayerNameList.ListBeand> getList() {
				return list;
			}

			public void setList(List<PlayerNameList.ListBeand> list) {
				this.list = list;
			}
		}
	}
}
