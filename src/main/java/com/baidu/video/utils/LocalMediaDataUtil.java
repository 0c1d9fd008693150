/*
 * Maps between the app's three kinds of media record (download, favorite and history beans) and
 * builds a download record straight from a file on disk. The conversions copy fields one to one,
 * and TimeUtil turns the total duration between an hh:mm:ss string and a count of seconds.
 * renameAndUpdateData renames a file through FileUtils. It then uses DBHelper to rewrite the
 * download and favorite records and the history record keyed by the old vid with the new name,
 * path and vid.
 */
package com.baidu.video.utils;

import android.content.Context;

import com.baidu.video.bean.DownloadInfo;
import com.baidu.video.bean.FavoriteBean;
import com.baidu.video.bean.HistoryBean;
import com.baidu.video.db.DBHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalMediaDataUtil {


	/**
	 * downloadInfo转FavoriteBean
	 * 
	 * @param downloadInfo
	 * @return
	 */
	public static FavoriteBean downloadToFavoriteBean(DownloadInfo downloadInfo) {
		// A null input yields an empty bean rather than null, so toPlayListbyDownload never adds
		// null entries.
		if (downloadInfo == null) {
			return new FavoriteBean();
		}
		// The type is always TYPE_LOCAL whatever the source, and the time is the moment of
		// conversion rather than any time stored on the download.
		FavoriteBean favoriteBean = new FavoriteBean(downloadInfo.getIndex(),
				downloadInfo.getVid(), downloadInfo.getCid(),
				downloadInfo.getName(), downloadInfo.getName_cid(),
				"TYPE_LOCAL", downloadInfo.getPlatform(),
				downloadInfo.getCid_scal_small(),
				downloadInfo.getCid_scal_big(),
				downloadInfo.getCid_thumbnail(),
				downloadInfo.getCid_bigThumbnail(),
				downloadInfo.getVid_scal_small(),
				downloadInfo.getVid_scal_big(),
				downloadInfo.getVid_thumbnail(),
				downloadInfo.getVid_bigThumbnail(),
				downloadInfo.getFileSize(),
				downloadInfo.getFileType(), -1);
		favoriteBean.setFilePath(downloadInfo.getDir());
		favoriteBean.setTime(System.currentTimeMillis());
		favoriteBean.setAllTime(downloadInfo.getAllTime());
		return favoriteBean;
	}

	/**
	 * FavoriteBean转downloadInfo
	 * 
	 * @param favoriteBean
	 * @return
	 */
	public static DownloadInfo favoriteToDownloadBean(
			FavoriteBean favoriteBean) {
		// A total like "01:02:03" becomes 3723 and is passed twice as the string "3723". A
		// malformed or empty total gives 0, while the original string is still passed as the last
		// argument.
		int allTime = TimeUtil.hMSToS(favoriteBean.getAllTime());
		String sAllTime = "" + allTime;
		
		// The path must be non-null, since File rejects null. A missing file has lastModified 0,
		// so the date is formatted from the epoch.
		File file = new File(favoriteBean.getFilePath());
		return new DownloadInfo(favoriteBean.getVid(), favoriteBean.getName(),
				favoriteBean.getFilePath(), favoriteBean.getFileSize(), sAllTime, sAllTime,
				TimeUtil
				.getTime(file.lastModified()), favoriteBean.getName(),
				favoriteBean.getIndex(), favoriteBean.getCid_scal_small(),
				favoriteBean.getCid_scal_big(), favoriteBean.getCid_thumbnail(),
				favoriteBean.getCid_bigThumbnail(),
				favoriteBean.getVid_scal_small(), favoriteBean.getVid_scal_big(),
				favoriteBean.getVid_thumbnail(), favoriteBean.getVid_bigThumbnail(),
				favoriteBean.getFileType(), favoriteBean.getAllTime());
	}

	/**
	 * 获取本地数据信息
	 * 
	 * @param dir
	 */
	public static DownloadInfo getLocalData(String dir) {
		File file = new File(dir);
		if(!file.exists()){
			return null;
		}
		// Integer division by 1000 drops the remainder, e.g. 125400 becomes 125, stored as "125"
		// and, via sToHMS, as "00:02:05".
		int duration = (int) (FileUtils.getDuration(dir) / 1000);
		int fileType = FileUtils.getFileType(dir);
		long modifyTime = file.lastModified();
		String sduration = duration + "";
		// The vid is derived from the path itself, so the same path always yields the same vid,
		// and the path is reused for every image field.
		DownloadInfo downloadInfo = new DownloadInfo(TextContentUtil
				.getVidFromUrl(dir), file.getName(), dir, file.length(), sduration,
				sduration, TimeUtil.getTime(modifyTime), file
						.getName(), 0, 0.75f, 0.75f, dir, dir, 0.75f, 0.75f,
				dir, dir, fileType, TimeUtil.sToHMS(duration));
		downloadInfo.setCreateTime(modifyTime);
		return downloadInfo;
	}

	/**
	 * HistoryBean转downloadInfo
	 * 
	 * @param historyBean
	 * @return
	 */
	public static DownloadInfo historyToDownloadBean(HistoryBean historyBean) {
		int allTime = TimeUtil.hMSToS(historyBean.getAllTime());
		String sAllTime = "" + allTime;
		
		File file = new File(historyBean.getFilePath());
		// Same mapping as favoriteToDownloadBean, with the same non-null path requirement and 0
		// for an unparseable total.
		return new DownloadInfo(historyBean.getVid(), historyBean.getName(), historyBean
				.getFilePath(), historyBean.getFileSize(), sAllTime, sAllTime, TimeUtil
				.getTime(file.lastModified()), historyBean.getName(), historyBean
				.getIndex(), historyBean.getCid_scal_small(), historyBean.getCid_scal_big(),
				historyBean.getCid_thumbnail(), historyBean.getCid_bigThumbnail(), historyBean
						.getVid_scal_small(), historyBean.getVid_scal_big(), historyBean
						.getVid_thumbnail(), historyBean.getVid_bigThumbnail(), historyBean
						.getFileType(), historyBean.getAllTime());
	}

	/**
	 * HistoryBean转FavoriteBean
	 * 
	 * @param historyBean
	 * @return
	 */
	public static FavoriteBean historyToFavoriteBean(HistoryBean historyBean) {
		// Unlike the download conversion, this keeps the history's own type, time and progress.
		FavoriteBean favoriteBean = new FavoriteBean(historyBean.getIndex(),
				historyBean.getVid(), historyBean.getCid(),
				historyBean.getName(), historyBean.getName_cid(),
				historyBean.getType(), historyBean.getPlatform(),
				historyBean.getCid_scal_small(),
				historyBean.getCid_scal_big(),
				historyBean.getCid_thumbnail(),
				historyBean.getCid_bigThumbnail(),
				historyBean.getVid_scal_small(),
				historyBean.getVid_scal_big(),
				historyBean.getVid_thumbnail(),
				historyBean.getVid_bigThumbnail(),
				historyBean.getFileSize(),
				historyBean.getFileType(), -1);
		favoriteBean.setFilePath(historyBean.getFilePath());
		favoriteBean.setTime(historyBean.getTime());
		favoriteBean.setAllTime(historyBean.getAllTime());
		favoriteBean.setProgress(historyBean.getProgress());
		return favoriteBean;
	}

	/**
	 * List<downloadBean>转List<FavoriteBean>
	 * 
	 * @param list
	 * @return
	 */
	public static List<FavoriteBean> toPlayListbyDownload(
			List<DownloadInfo> list) {
		List<FavoriteBean> favoriteBeans = new ArrayList<FavoriteBean>();
		// Produces one bean per element, in the same order; a null list throws
		// NullPointerException.
		for (DownloadInfo bean : list) {
			favoriteBeans.add(downloadToFavoriteBean(bean));
		}
		return favoriteBeans;
	}

	/**
	 * List<HistoryBean>转List<FavoriteBean>
	 * 
	 * @param list
	 * @return
	 */
	public static List<FavoriteBean> toPlayListbyHistory(
			List<HistoryBean> list) {
		List<FavoriteBean> favoriteBeans = new ArrayList<FavoriteBean>();
		for (HistoryBean bean : list) {
			favoriteBeans.add(historyToFavoriteBean(bean));
		}
		return favoriteBeans;
	}

	/**
	 * 重命名文件并更新本地、收藏和历史记录中的数据
	 * 
	 * @param context
	 * @param path
	 * @param name
	 * @param vid
	 * @return
	 */
	public static boolean renameAndUpdateData(Context context, String path,
			String name, String vid) {
		// FileUtils.rename returns the new path, or null on failure. On null no record is touched
		// and false is returned.
		String storePath = FileUtils.rename(context, path, name);
		if (storePath != null) {
			String storeName = new File(storePath).getName();
			// The new vid is derived from the new path the same way getLocalData does it, so
			// records found by the old vid are re-keyed to match a later scan of the renamed file.
			String storeVid = TextContentUtil.getVidFromUrl(storePath);
			
			List<DownloadInfo> downloads = DBHelper.getInstance(context)
					.queryLocalListFromVid(vid);
			if (downloads != null) {
				for (DownloadInfo downloadInfo : downloads) {
					downloadInfo.setVid(storeVid);
					downloadInfo.setName(storeName);
					downloadInfo.setName_cid(storeName);
					downloadInfo.setDir(storePath);
					downloadInfo.setCid_thumbnail(toStoragePath(storePath));
					downloadInfo.setCid_bigThumbnail(toStoragePath(storePath));
					downloadInfo.setVid_thumbnail(toStoragePath(storePath));
					downloadInfo
							.setVid_bigThumbnail(toStoragePath(storePath));
					DBHelper.getInstance(context).updateLocalInfo(downloadInfo);
				}
			}
			List<FavoriteBean> favorites = DBHelper.getInstance(context)
					.queryAllFavoriteBeanByVid(vid);
			if (favorites != null) {
				for (FavoriteBean favoriteBean : favorites) {
					favoriteBean.setVid(storeVid);
					favoriteBean.setName(storeName);
					favoriteBean.setName_cid(storeName);
					favoriteBean.setFilePath(storePath);
					favoriteBean.setCid_thumbnail(toStoragePath(storePath));
					favoriteBean.setCid_bigThumbnail(toStoragePath(storePath));
					favoriteBean.setVid_thumbnail(toStoragePath(storePath));
					favoriteBean
							.setVid_bigThumbnail(toStoragePath(storePath));
					DBHelper.getInstance(context).updateFavoriteBean(favoriteBean);
				}
			}

			// History is looked up as a single record per vid, so only one entry is rewritten
			// here.
			HistoryBean historyBean = DBHelper.getInstance(context)
					.queryHistoryBeanFromVid(vid);
			if (historyBean != null) {
				historyBean.setVid(storeVid);
				historyBean.setName(storeName);
				historyBean.setName_cid(storeName);
				historyBean.setFilePath(storePath);
				historyBean.setCid_thumbnail(toStoragePath(storePath));
				historyBean.setCid_bigThumbnail(toStoragePath(storePath));
				historyBean.setVid_thumbnail(toStoragePath(storePath));
				historyBean.setVid_bigThumbnail(toStoragePath(storePath));
				DBHelper.getInstance(context).updateHistoryBean(historyBean);
			}
			// True means the file was renamed, even if no stored record matched the old vid.
			return true;
		} else {
			return false;
		}
	}

	public static String toStoragePath(String path) {
		return path.startsWith("file://") ? path : "file://" + path;
	}
}
