/*
 * Date and time helpers that keep the first launch time in SharedPreferences and format timestamps
 * and day offsets with SimpleDateFormat. They also convert between hh:mm:ss and seconds and
 * classify a live program by its time window. init should run once before getInstallTime, which
 * returns the current time until a stored value has been loaded.
 */
package com.baidu.video.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {
	public static final String FORMAT_TIME = "yyyyMMdd";
	public static final String FORMAT_WEEK = "E";
	/**
	 * Codes returned by getLiveType: YUYUE before the start, ZHIBO in between, HUIKAN after the
	 * end.
	 */
	public static final int YUYUE = 1;
	public static final int ZHIBO = 0;
	public static final int HUIKAN = -1;
	
	/**
	 * Zero means init has not yet loaded or stored a value.
	 */
	private static long installTime = 0;
	
	/**
	 * The first run stores the current time under Install_time. apply writes asynchronously, while
	 * the field is set at once.
	 */
	public static void init(Context context){
		SharedPreferences sp = context.getSharedPreferences("PlayerInfo", Context.MODE_PRIVATE);
		installTime = sp.getLong("Install_time", 0);
		
		if(installTime == 0){
			installTime = System.currentTimeMillis();
			sp.edit().putLong("Install_time", installTime).apply();
		}
	}
	
	public static String getCurrentTime(){
		return getTime(System.currentTimeMillis());
	}
	
	public static long getInstallTime(){
		return installTime == 0 ? System.currentTimeMillis() : installTime;
	}
	
	public static String getWeekDay(int index) {
		String date = getDateByPosition(index);
		return getWeekDay(date);
	}

	/**
	 * Position 1 is today, 0 is yesterday and 2 is tomorrow, formatted as yyyyMMdd.
	 */
	public static String getDateByPosition(int position) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, position - 1);
		SimpleDateFormat format = new SimpleDateFormat(FORMAT_TIME);
		Date date = c.getTime();
		return format.format(date);
	}

	/**
	 * Offsets from -3 to 3 days are applied; any other num gives today.
	 */
	public static String getDayTime(int num) {
		Calendar c = Calendar.getInstance();
		switch (num) {
		case -3:
			c.add(Calendar.DAY_OF_MONTH, -3);
			break;
		case -2:
			c.add(Calendar.DAY_OF_MONTH, -2);
			break;
		case -1:
			c.add(Calendar.DAY_OF_MONTH, -1);
			break;
		case 0:
			c.add(Calendar.DAY_OF_MONTH, 0);
			break;
		case 1:
			c.add(Calendar.DAY_OF_MONTH, 1);
			break;
		case 2:
			c.add(Calendar.DAY_OF_MONTH, 2);
			break;
		case 3:
			c.add(Calendar.DAY_OF_MONTH, 3);
			break;
		default:
			c.add(Calendar.DAY_OF_MONTH, 0);
			break;
		}
		SimpleDateFormat format = new SimpleDateFormat(FORMAT_TIME);
		Date date = c.getTime();
		String time = format.format(date);
		System.out.println("time:" + time);
		return time;
	}

	public static long getTime(String format, String date)
			throws ParseException {
		SimpleDateFormat formatlong = new SimpleDateFormat(format);
		Date d = formatlong.parse(date);
		return d.getTime();
	}

	/**
	 * Returns Calendar's DAY_OF_WEEK as text, "1" for Sunday through "7" for Saturday. An
	 * unparseable date is logged and today's weekday is used.
	 */
	public static String getWeekDay(String time) {
		SimpleDateFormat format = new SimpleDateFormat(FORMAT_TIME);
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return c.get(Calendar.DAY_OF_WEEK) + "";
	}

	public static String getTime(long time) {
		return getTime("yyyy-MM-dd HH:mm:ss", time);
	}

	/**
	 * 将秒或毫秒时间戳格式化为yyyyMMddHHmm
	 * @param time
	 * @return
	 */
	public static String getBackTime(long time){
		// Values with fewer than 13 digits are taken as seconds, so a 10-digit value is multiplied
		// by 1000 before formatting.
		time = String.valueOf(time).length() < 13 ? time * 1000 : time;
		return getTime("yyyyMMddHHmm", time);
	}
	public static String getTime(String format, long time) {
		SimpleDateFormat formatlong = new SimpleDateFormat(format);
		Date date = new Date(time);
		return formatlong.format(date);
	}

	/**
	 * 根据星期几和时间点拼出日期时间，并格式化为带单位的字符串
	 * @param daykey 星期几
	 * @param time   时间点
	 * @return
	 */
	public static String getTimeFix(String daykey, String time) {
		// getWeekDay(0) gives yesterday's weekday, so a daykey matching it picks yesterday's date
		// and any other daykey picks today's. The result has a two-digit year, month, day, hour,
		// minute and second, with M, D, h, m and s following the first five. Any failure returns
		// an empty string.
		Logger.debug("getWeekDay(0):" + getWeekDay(0) + " dayofweek:" + daykey);
		String realKey = "";
		if (getWeekDay(0).equals(daykey)) {
			realKey = getDayTime(-1) + time;// 获取昨天
		} else {
			realKey = getDayTime(0) + time;// 获取今天
		}
		String liveTime = "";
		try {
			Logger.debug("use time :" + realKey);
			long lTime = getTime("yyyyMMddHH:mm:SS", realKey);
			liveTime = getTime("yy%MM%dd%HH%mm%SS", lTime);
			liveTime = liveTime.replace("%", "%s");
			liveTime = String.format(liveTime, "M", "D", "h", "m", "s");
		} catch (Exception e) {
			Logger.error(e);
		}
		return liveTime;
	}

	/**
	 * hh:mm:ss转秒数
	 * 
	 * @param hms
	 * @return
	 */
	public static int hMSToS(String hms) {
		try {
			if (hms != null && !hms.trim().equals("")) {
				String[] ss = hms.split(":");
				int h = Integer.parseInt(ss[0]);
				int m = Integer.parseInt(ss[1]);
				int s = Integer.parseInt(ss[2]);
				return h * 60 * 60 + m * 60 + s;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Inverse of hMSToS without wrapping hours, e.g. 3725 gives "01:02:05".
	 */
	public static String sToHMS(int time) {
		int hour = time / 3600;
		int minute = time % 3600 / 60;
		int second = time % 60;
		String shour = String.valueOf(hour);
		shour = hour < 10 ? "0" + shour : shour;
		String sminute = String.valueOf(minute);
		sminute = minute < 10 ? "0" + sminute : sminute;
		String ssecond = String.valueOf(second);
		ssecond = second < 10 ? "0" + ssecond : ssecond;
		return shour + ":" + sminute + ":" + ssecond;
	}


	/**
	 * 合并两个时间（hh:mm:ss，s）
	 * 
	 * @param date
	 * @param time
	 * @return
	 */
	public static String hebingTime(String date, String time) {
		if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time))
			return "";
		String[] dates = date.split(":");
		int times = Integer.valueOf(time);
		int h = 0;
		int m = 0;
		int s = 0;
		if (dates != null) {
			h = Integer.valueOf(dates[0]);
			m = Integer.valueOf(dates[1]);
			s = Integer.valueOf(dates[2]);
		}
		// Seconds carry into minutes and minutes into hours, and 24 is taken off the hour once it
		// reaches 24, e.g. "23:59:50" plus "15" gives "00:00:05". Empty input gives "".
		s = s + times;
		if (s >= 60) {
			m += s / 60;
			s = s % 60;
		}
		if (m >= 60) {
			h += m / 60;
			m = m % 60;
		}
		if (h >= 24) {
			h = h - 24;
		}
		return time(h) + ":" + time(m) + ":" + time(s);
	}

	private static String time(int n) {
		return n < 10 ? "0" + n : "" + n;
	}
	
	/**
	 * Start and end are in seconds and are compared with the clock in seconds. A time exactly at
	 * the start or the end falls through to ZHIBO.
	 */
	public static int getLiveType(long starttime, long endtime) {
        long currtime = System.currentTimeMillis() / 1000;
        if (currtime > endtime) {
            return HUIKAN;
        } else if (currtime < endtime && currtime > starttime) {
            return ZHIBO;
        } else if (currtime < starttime) {
            return YUYUE;
        }
        return ZHIBO;
    }
	
	public static boolean isOneDay(long installTime){
	    long now = System.currentTimeMillis();
	    
	    // True only when more than 24 hours have passed since the given millisecond time; exactly
	    // 24 hours gives false.
	    return now - installTime > 24 * 3600 * 1000;
	}
}
