/*
 * Describes one listed item: an IndexInfoItemInfoBean carrying identity, level, pricing, media and
 * game fields, a list of strings in devoterank, a photo resource string and a list of counted
 * tags. Each class here has only an all-argument constructor, so instances are built in one call
 * and adjusted later through setters. The nested classes are static, so they are created on their
 * own and then passed to the outer constructor. The toString methods nest, with the outer one
 * calling the info object's and the tag list's to give one line of text.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class IndexInfoItemBean implements Serializable {
	
	private IndexInfoItemInfoBean info;
	private String photoRes;
	private List<String> devoterank;
	private List<IndexInfoItemItemTags> tags;
	
	/**
	 * The argument order is info, devoterank, photoRes, tags, not the order in which the fields
	 * are declared. The types differ at each position, so a swap fails to compile.
	 */
	public IndexInfoItemBean(IndexInfoItemInfoBean info, List<String> devoterank,String photoRes , List<IndexInfoItemItemTags> tags) {
		this.info = info;
		this.devoterank = devoterank;
		this.photoRes = photoRes;
		this.tags = tags;
	}
	
	public IndexInfoItemInfoBean getInfo() {
		return info;
	}
	
	public void setInfo(IndexInfoItemInfoBean info) {
		this.info = info;
	}
	
	public List<String> getDevoterank() {
		return devoterank;
	}
	
	public void setDevoterank(List<String> devoterank) {
		this.devoterank = devoterank;
	}
	
	public String getPhotoRes() {
		return photoRes;
	}
	
	public void setPhotoRes(String photoRes) {
		this.photoRes = photoRes;
	}
	
	public List<IndexInfoItemItemTags> getTags() {
		return tags;
	}
	
	public void setTags(List<IndexInfoItemItemTags> tags) {
		this.tags = tags;
	}
	
	/**
	 * Strings are wrapped in single quotes and other values are printed bare, so a null photoRes
	 * shows as photoRes='null'. With a standard JDK list, the tag list prints through its own
	 * toString, e.g. [IndexInfoItemItemTags{num=3, name='x'}].
	 */
	@Override
	public String toString() {
		return "IndexInfoItemBean{" +
				"info=" + info +
				", devoterank=" + devoterank +
				", photoRes='" + photoRes + '\'' +
				", tags=" + tags +
				'}';
	}
	
	public static class IndexInfoItemInfoBean  implements Serializable{
		
		private int teacherid;
		private int level;
		private String levelicon;
		private String avatar;
		private int price99;
		private String unitOrig;
		private String nickname;
		private int videocheck;
		private int video_check;
		private String video;
		private String grading;
		private String desc;
		private String speech;
		private int speech_durtion;
		private int online;
		/**
		 * A float, so decimal prices are held only to float precision; 0.1f, for example, is
		 * stored as the nearest float rather than exactly 0.1.
		 */
		private float price;
		private int dtid;
		private String gamename;
		private String unit;
		private int sid;
		
		public String getUnitOrig() {
			return unitOrig;
		}
		
		public void setUnitOrig(String unitOrig) {
			this.unitOrig = unitOrig;
		}
		
		/**
		 * Takes twenty positional arguments in runs of the same type: levelicon and avatar are
		 * adjacent Strings, videocheck and video_check are adjacent ints, video, grading, desc and
		 * speech are adjacent Strings, and gamename, unit and unitOrig are adjacent Strings. A
		 * swap within a run compiles and stores values in the wrong fields. unitOrig is the
		 * nineteenth argument, after unit, not in its declared field position.
		 */
		public IndexInfoItemInfoBean(int teacherid, int level, String levelicon, String avatar, int price99, String nickname, int videocheck, int video_check, String video, String grading, String desc, String speech, int speech_durtion, int online, float price, int dtid, String gamename, String unit, String unitOrig, int sid) {
			this.teacherid = teacherid;
			this.level = level;
			this.levelicon = levelicon;
			this.avatar = avatar;
			this.price99 = price99;
			this.nickname = nickname;
			this.videocheck = videocheck;
			this.video_check = video_check;
			this.video = video;
			this.grading = grading;
			this.desc = desc;
			this.speech = speech;
			this.speech_durtion = speech_durtion;
			this.online = online;
			this.price = price;
			this.dtid = dtid;
			this.gamename = gamename;
			this.unit = unit;
			this.unitOrig = unitOrig;
			this.sid = sid;
		}
		
		public int getTeacherid() {
			return teacherid;
		}
		
		public void setTeacherid(int teacherid) {
			this.teacherid = teacherid;
		}
		
		public int getLevel() {
			return level;
		}
		
		public void setLevel(int level) {
			this.level = level;
		}
		
		public String getLevelicon() {
			return levelicon;
		}
		
		public void setLevelicon(String levelicon) {
			this.levelicon = levelicon;
		}
		
		public String getAvatar() {
			return avatar;
		}
		
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		
		public int getPrice99() {
			return price99;
		}
		
		public void setPrice99(int price99) {
			this.price99 = price99;
		}
		
		public String getNickname() {
			return nickname;
		}
		
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		
		public int getVideocheck() {
			return videocheck;
		}
		
		public void setVideocheck(int videocheck) {
			this.videocheck = videocheck;
		}
		
		public int getVideo_check() {
			return video_check;
		}
		
		public void setVideo_check(int video_check) {
			this.video_check = video_check;
		}
		
		public String getVideo() {
			return video;
		}
		
		public void setVideo(String video) {
			this.video = video;
		}
		
		public String getGrading() {
			return grading;
		}
		
		public void setGrading(String grading) {
			this.grading = grading;
		}
		
		public String getDesc() {
			return desc;
		}
		
		public void setDesc(String desc) {
			this.desc = desc;
		}
		
		public String getSpeech() {
			return speech;
		}
		
		public void setSpeech(String speech) {
			this.speech = speech;
		}
		
		public int getSpeech_durtion() {
			return speech_durtion;
		}
		
		public void setSpeech_durtion(int speech_durtion) {
			this.speech_durtion = speech_durtion;
		}
		
		public int getOnline() {
			return online;
		}
		
		public void setOnline(int online) {
			this.online = online;
		}
		
		public float getPrice() {
			return price;
		}
		
		public void setPrice(float price) {
			this.price = price;
		}
		
		public int getDtid() {
			return dtid;
		}
		
		public void setDtid(int dtid) {
			this.dtid = dtid;
		}
		
		public String getGamename() {
			return gamename;
		}
		
		public void setGamename(String gamename) {
			this.gamename = gamename;
		}
		
		public String getUnit() {
			return unit;
		}
		
		public void setUnit(String unit) {
			this.unit = unit;
		}
		
		public int getSid() {
			return sid;
		}
		
		public void setSid(int sid) {
			this.sid = sid;
		}
		
		/**
		 * Quotes each String field and prints the numbers bare, e.g. online=1, price=9.5, and
		 * nickname='null' when nickname is null.
		 */
		@Override
		public String toString() {
			return "IndexInfoItemInfoBean{" +
					"teacherid=" + teacherid +
					", level=" + level +
					", levelicon='" + levelicon + '\'' +
					", avatar='" + avatar + '\'' +
					", price99=" + price99 +
					", nickname='" + nickname + '\'' +
					", videocheck=" + videocheck +
					", video_check=" + video_check +
					", video='" + video + '\'' +
					", grading='" + grading + '\'' +
					", desc='" + desc + '\'' +
					", speech='" + speech + '\'' +
					", speech_durtion=" + speech_durtion +
					", online=" + online +
					", price=" + price +
					", dtid=" + dtid +
					", gamename='" + gamename + '\'' +
					", unit='" + unit + '\'' +
					", sid=" + sid +
					'}';
		}
	}
	
	/**
	 * Pairs a name with an int count. Static, so it is created without an outer instance and
	 * handed over inside the tags list of the outer constructor.
	 */
	public static class IndexInfoItemItemTags  implements Serializable{
		
		private int num;
		private String name;
		
		public IndexInfoItemItemTags(int num, String name) {
			this.num = num;
			this.name = name;
		}
		
		public int getNum() {
			return num;
		}
		
		public void setNum(int num) {
			this.num = num;
		}
		
		public String getName() {
			return name;
		}
		
		public void setName(String name) {
			this.name = name;
		}
		
		@Override
		public String toString() {
			return "IndexInfoItemItemTags{" +
					"num=" + num +
					", name='" + name + '\'' +
					'}';
		}
	}
}
