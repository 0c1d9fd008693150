package com.baidu.video.bean;

import b.a.a.e.a;

import com.baidu.video.data.IData;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Download record for one video. The fields from _id to vid_bigThumbnail carry the DatabaseField annotation;
 * isCheck, groupName and dateType do not.
 */
@a
public class DownloadInfo extends BaseBean implements Serializable, IData{

	/**
	 * A fixed version number for Java serialization; changing it makes instances serialized
	 * earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1540641L;
	/**
	 * Status codes, each a distinct single bit (2, 4, 8, 16, 32, 64), so no two share a bit; a new
	 * record's status is WAIT.
	 */
	public static final int WAIT = 0x02;
	public static final int DOWN = 0x04;
	public static final int STOP = 0x08;
	public static final int OVER = 0x10;
	public static final int ERROR = 0x20;
	public static final int REMOVE = 0x40;


	/**
	 * generatedId = true has OrmLite take the id from the database on insert, so the initial 0 is
	 * replaced by the assigned id once the row is created.
	 */
	@DatabaseField(generatedId = true)
	private int _id = 0;
	@DatabaseField
	private String vid = "";
	@DatabaseField
	private int fileType = 0;
	@DatabaseField
	private String allTime = "";
	@DatabaseField
	private String name_cid = "";
	@DatabaseField
	private String cid = "";
	@DatabaseField
	private String name = "";
	@DatabaseField
	private int status = WAIT;
	@DatabaseField
	private String dir = "";
	@DatabaseField
	private int currenLoad = 0;
	@DatabaseField
	private long fileSize = 0;
	@DatabaseField
	private String td = "";
	@DatabaseField
	private String times = "";
	@DatabaseField
	private boolean select = false;
	@DatabaseField
	private String creatTimeStr = "";
	/**
	 * createTime has no initializer, so it is 0 until setCreateTime runs; the long constructor
	 * sets creatTimeStr but never this field.
	 */
	@DatabaseField
	private long createTime;
	@DatabaseField
	private boolean isOurDown = false;
	@DatabaseField
	private String platform = "";
	@DatabaseField
	private String qingxidu = "1";

	@DatabaseField
	private int index = 0;

	/**
	 * Each of the four scale fields defaults to 1.2f only for beans built with the no-arg
	 * constructor; the long constructor overwrites all four.
	 */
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

	/**
	 * These fields have no DatabaseField annotation. They are not transient, so Java serialization still
	 * includes them. groupName starts null while dateType starts empty.
	 */
	private boolean isCheck;

	private String groupName;

	private String dateType = "";

	public DownloadInfo(){

	}

	/**
	 * cid, status, platform, qingxidu, select, isOurDown, currenLoad and createTime keep their
	 * declared defaults here. vid and all four thumbnail arguments must be non-null, because trim
	 * and startsWith are called on them and throw NullPointerException on null.
	 */
	public DownloadInfo(String vid, String name, String dir, long filesize,
			String td, String times, String creatTimeStr, String name_cid, int index, float cid_scal_small, float cid_scal_big, String cid_thumbnail, String cid_bigThumbnail
			,float vid_scal_small, float vid_scal_big, String vid_thumbnail, String vid_bigThumbnail, int fileType, String allTime) {

		// Leading and trailing whitespace is stripped, so " 123 " is stored as "123"; setVid trims
		// the same way.
		this.vid = vid.trim();

		this.name = name;

		this.dir = dir;
		this.fileSize = filesize;
		this.td = td;
		this.times = times;
		this.creatTimeStr = creatTimeStr;

		this.name_cid = name_cid;
		this.index = index;

		// thumbnail paths are kept as file:// URIs
		this.cid_scal_small = cid_scal_small;
		this.cid_scal_big = cid_scal_big;
		this.cid_thumbnail = cid_thumbnail;
		if (!cid_thumbnail.startsWith("file://")) {
			this.cid_thumbnail = "file://" + cid_thumbnail;
		}

		this.cid_bigThumbnail = cid_bigThumbnail;
		if (!cid_bigThumbnail.startsWith("file://")) {
			this.cid_bigThumbnail = "file://" + cid_bigThumbnail;
		}

		this.vid_scal_small = vid_scal_small;
		this.vid_scal_big = vid_scal_big;
		this.vid_thumbnail = vid_thumbnail;
		if (!vid_thumbnail.startsWith("file://")) {
			this.vid_thumbnail = "file://" + vid_thumbnail;
		}

		// The same rule as the other three thumbnails; the thumbnail setters further down store
		// their argument unchanged and add no prefix.
		this.vid_bigThumbnail = vid_bigThumbnail;
		if (!vid_bigThumbnail.startsWith("file://")) {
			this.vid_bigThumbnail = "file://" + vid_bigThumbnail;
		}

		this.fileType = fileType;

		this.allTime = allTime;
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
	public String getCreatTimeStr() {
		return creatTimeStr;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getCurrenLoad() {
		return currenLoad;
	}

	public String getDateType() {
		return dateType;
	}

	public String getDir() {
		return dir;
	}

	public long getFileSize() {
		return fileSize;
	}

	public int getFileType() {
		return fileType;
	}

	public String getGroupName() {
		return groupName;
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

	public String getQingxidu() {
		return qingxidu;
	}
	/**
	 * Returns whatever int was last stored; nothing maps it back to one of the six constants.
	 */
	public int getStatus() {

		return status;
	}

	public String getTd() {
		return td;
	}

	public String getTimes() {
		return times;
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

	/**
	 * A record freshly loaded from the table returns false here, because isCheck is not stored as
	 * a column.
	 */
	public boolean isCheck() {
		return isCheck;
	}

	public boolean isOurDown() {
		return isOurDown;
	}

	public boolean isSelect() {
		return select;
	}

	public void setAllTime(String allTime) {
		this.allTime = allTime;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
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

	public void setCreatTimeStr(String creatTimeStr) {
		this.creatTimeStr = creatTimeStr;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCurrenLoad(int currenLoad) {
		this.currenLoad = currenLoad;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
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

	public void setOurDown(boolean isOurDown) {
		this.isOurDown = isOurDown;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setQingxidu(String qingxidu) {
		this.qingxidu = qingxidu;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
	/**
	 * Accepts any int without checking it against the six status constants.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public void setTd(String td) {
		this.td = td;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	/**
	 * Unlike the other setters this one trims, so a null argument throws NullPointerException
	 * instead of being stored.
	 */
	public void setVid(String vid) {
		this.vid = vid.trim();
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
	 * Overwrites the id the database assigned; OrmLite uses the id field to pick the row that an
	 * update or delete affects.
	 */
	public void set_id(int _id) {
		this._id = _id;
	}
}
