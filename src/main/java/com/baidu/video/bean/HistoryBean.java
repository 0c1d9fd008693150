/*
 * Holds one playback history entry as a bean that OrmLite can map to a table and Java
 * serialization can write out. Because vid is declared unique, the table keeps at most one row per
 * vid. The long constructor applies the same fallbacks as FavoriteBean's: a missing id becomes
 * "Defualt vid", and a missing cid, name, name_cid or type becomes an empty string. playTime,
 * allTime, progress, time and filePath are left to the setters.
 */
package com.baidu.video.bean;

import android.text.TextUtils;

import b.a.a.e.a;

import com.baidu.video.data.IData;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@a
public class HistoryBean extends BaseBean implements Serializable, IData {
	/**
	 * A fixed version number for Java serialization; changing it breaks deserialization of
	 * instances written earlier.
	 */
	private static final long serialVersionUID = 654813201L;
	@DatabaseField(generatedId = true)
    private int _id = 0;

	/**
	 * unique = true together with canBeNull = false makes vid a required key that appears once per
	 * table. Every null or empty id maps to "Defualt vid", so two beans built that way collide on
	 * this column.
	 */
	@DatabaseField(unique = true, canBeNull = false)
	private String vid = "";
	@DatabaseField
	private String cid = "";
	@DatabaseField
	private String playTime = "";
	@DatabaseField
	private String allTime = "";
	@DatabaseField
	private int progress = 0;
	@DatabaseField
	private String name = "";
	@DatabaseField
	private long time = 0;
	@DatabaseField
	private String type = "";
	@DatabaseField
	private long fileSize = 0;
	@DatabaseField
	private int fileType = 0;
	@DatabaseField
	private String platform = "";
	@DatabaseField
	private String filePath = "";

	@DatabaseField
	private String name_cid = "";

	@DatabaseField
	private int index = 0;

	@DatabaseField
	private float cid_scal_small = (float) 1.2;
	@DatabaseField
	private float cid_scal_big = (float) 1.2;
	@DatabaseField
	private String cid_thumbnail = "";
	@DatabaseField
	private String cid_bigThumbnail = "";

	@DatabaseField
	private float vid_scal_small = (float) 1.2;
	@DatabaseField
	private float vid_scal_big = (float) 1.2;
	@DatabaseField
	private String vid_thumbnail = "";
	@DatabaseField
	private String vid_bigThumbnail = "";

	public HistoryBean(){

	}

	/**
	 * Unlike FavoriteBean's constructor, this one takes no groupId. Arguments other than the five
	 * with fallbacks, including platform and the thumbnail paths, are stored exactly as passed,
	 * even when null.
	 */
	public HistoryBean(int index, String id, String cid, String name, String name_cid, String type, String platform
			,float cid_scal_small, float cid_scal_big, String cid_thumbnail, String cid_bigThumbnail
			,float vid_scal_small, float vid_scal_big, String vid_thumbnail, String vid_bigThumbnail
			, long fileSize, int fileType) {
		this.index = index;
		this.vid = TextUtils.isEmpty(id) ? "Defualt vid" : id;
		this.cid = TextUtils.isEmpty(cid) ? "" : cid;
		this.name = TextUtils.isEmpty(name) ? "" : name;
		this.name_cid = TextUtils.isEmpty(name_cid) ? "" : name_cid;
		this.type = TextUtils.isEmpty(type) ? "" : type;
		this.platform = platform;

		this.cid_scal_small = cid_scal_small;
		this.cid_scal_big = cid_scal_big;
		this.cid_thumbnail = cid_thumbnail;
		this.cid_bigThumbnail = cid_bigThumbnail;

		this.vid_scal_small = vid_scal_small;
		this.vid_scal_big = vid_scal_big;
		this.vid_thumbnail = vid_thumbnail;
		this.vid_bigThumbnail = vid_bigThumbnail;

		this.fileSize = fileSize;
		this.fileType = fileType;
	}

	public String getAllTime() {
		return allTime;
	}

	public String getCid() {
		return cid;
	}

	public String getCid_bigThumbnail() {
		return cid_bigThumbnail;
	}

	public float getCid_scal_big() {
		return cid_scal_big;
	}

	public float getCid_scal_small() {
		return cid_scal_small;
	}

	public String getCid_thumbnail() {
		return cid_thumbnail;
	}

	public String getFilePath() {
		return filePath;
	}

	public long getFileSize() {
		return fileSize;
	}

	public int getFileType() {
		return fileType;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public String getName_cid() {
		return name_cid;
	}

	public String getPlatform() {
		return platform;
	}

	public String getPlayTime() {
		return playTime;
	}

	public int getProgress() {
		return progress;
	}

	public long getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getVid() {
		return vid;
	}

	public String getVid_bigThumbnail() {
		return vid_bigThumbnail;
	}

	public float getVid_scal_big() {
		return vid_scal_big;
	}

	public float getVid_scal_small() {
		return vid_scal_small;
	}

	public String getVid_thumbnail() {
		return vid_thumbnail;
	}

	public int get_id() {
		return _id;
	}

	public void setAllTime(String allTime) {
		this.allTime = allTime;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCid_bigThumbnail(String cid_bigThumbnail) {
		this.cid_bigThumbnail = cid_bigThumbnail;
	}

	public void setCid_scal_big(float cid_scal_big) {
		this.cid_scal_big = cid_scal_big;
	}

	public void setCid_scal_small(float cid_scal_small) {
		this.cid_scal_small = cid_scal_small;
	}

	public void setCid_thumbnail(String cid_thumbnail) {
		this.cid_thumbnail = cid_thumbnail;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setName_cid(String name_cid) {
		this.name_cid = name_cid;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	/**
	 * Stores any int with no range check.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	/**
	 * Stores the long as given; it is 0 for a bean whose time was never set.
	 */
	public void setTime(long time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The value is neither trimmed nor defaulted, so "a" and "a " count as different vids under
	 * the unique constraint, and null reaches the NOT NULL column.
	 */
	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVid_bigThumbnail(String vid_bigThumbnail) {
		this.vid_bigThumbnail = vid_bigThumbnail;
	}

	public void setVid_scal_big(float vid_scal_big) {
		this.vid_scal_big = vid_scal_big;
	}

	public void setVid_scal_small(float vid_scal_small) {
		this.vid_scal_small = vid_scal_small;
	}

	public void setVid_thumbnail(String vid_thumbnail) {
		this.vid_thumbnail = vid_thumbnail;
	}

	/**
	 * Overwrites the database-assigned id that OrmLite uses to pick the row an update or delete
	 * affects.
	 */
	public void set_id(int _id) {
		this._id = _id;
	}

}
