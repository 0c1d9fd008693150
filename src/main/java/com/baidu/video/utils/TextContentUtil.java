/*
 * Formats numbers for display: half-up rounding, clamped percentages, click counts, byte sizes,
 * hh:mm:ss durations and download status labels. getVidFromUrl also turns a path or url into a
 * short id through Md5FileName.
 */
package com.baidu.video.utils;

import android.text.TextUtils;

import com.baidu.video.bean.DownloadInfo;
import com.baidu.video.cache.name.Md5FileName;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public class TextContentUtil {
    private static final String WORDS = "0123456789abcdefghijklmnopqrstuvwxyz";
    private static final String NUMBERS = "01234567890123456789";
    private static final char[] C_WORDS = WORDS.toCharArray();
    private static final char[] C_NUMBERS = NUMBERS.toCharArray();
    /**
     * Sizes use binary units, 1024 per step.
     */
    private static final double KB = 1024;
    private static final double MB = 1024 * 1024;
    private static final double GB = 1024 * 1024 * 1024;// 定义GB的计算常量
    private static final int XIAOSHI = 60 * 60;// 定义小时的计算常量
    private static final int FEN = 60;// 定义分钟的计算常量

    /**
     * Rounds a decimal string half-up, away from zero, e.g. "2.5" gives 3 and "-2.5" gives -3.
     * Empty or null gives 0, and non-numeric text throws NumberFormatException.
     */
    public static int get4s5r(String data) {
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        BigDecimal bigDecimal = new BigDecimal(data);
        BigDecimal newtotal = bigDecimal.setScale(0,
                BigDecimal.ROUND_HALF_UP);
        return newtotal.intValue();
    }

    /**
     * A total at or below zero counts as 1, and the value is clamped to [0, total] before the
     * percentage is formatted to one decimal, e.g. 1 of 3 gives 33.3. US symbols keep the decimal
     * separator a dot so parseDouble can read it back.
     */
    public static double getBaifenbi(double mydata, double totaldata) {
        if (totaldata <= 0) {
            totaldata = 1;
        }
        if (mydata < 0) {
            mydata = 0;
        }
        if (mydata >= totaldata) {
            mydata = totaldata;
        }

        String sdata = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US))
                    .format((mydata / totaldata) * 100);

        return Double.parseDouble(sdata);
    }

    /**
     * Integer division truncates, e.g. 15999 gives "1 万次".
     */
    public static String getDianji(long dianjiNum) {
        if (dianjiNum < 10000) {
            return "" + dianjiNum + " 次";
        } else {
            return "" + dianjiNum / 10000 + " 万次";
        }
    }

    public static String getDouble(double d) {
        DecimalFormat textFormatter = new DecimalFormat("#0.0");
        return textFormatter.format(d);
    }

    /**
     * Below 1 KB the raw double is printed, e.g. "512.0 B"; larger sizes get one decimal place,
     * e.g. 1536 gives "1.5 KB".
     */
    public static String getFileSize(double size) {
        if (size < KB) {
            return size + " B";
        } else if (size < MB) {
            return getDouble(size / KB) + " KB";
        } else if (size < GB) {
            return getDouble(size / MB) + " MB";
        } else {
            return getDouble(size / GB) + " GB";
        }
    }

    /**
     * Needs exactly three parts, e.g. "01:02:03" gives 3723. Any other count gives 0, and
     * non-numeric parts throw.
     */
    public static int getTime(String arg) {
        String[] args = arg.split(":");
        if (args.length == 3) {
            int h = Integer.parseInt(args[0]) * XIAOSHI;
            int m = Integer.parseInt(args[1]) * FEN;
            int s = Integer.parseInt(args[2]);
            return (h + m + s);
        } else {
            return 0;
        }
    }

    /**
     * Each comma-separated value is rounded before summing, e.g. "1.5,2.4" gives 2 + 2 = 4 and
     * then "00:00:04".
     */
    public static String getTimes(String arg) {
        String info = "00:00";
        String[] args = arg.split(",");
        if (args == null) {
            return info;
        } else {
            int timeCount = 0;
            for (int i = 0; i < args.length; i++) {
                timeCount += get4s5r(args[i]);
            }
            return getTime(timeCount);
        }
    }

    /**
     * Hours are never wrapped to a day, e.g. 3725 gives "01:02:05" and 360000 gives "100:00:00".
     */
    public static String getTime(int arg) {
        StringBuffer buffer = new StringBuffer();
        if (arg >= XIAOSHI) {
            int h = arg / XIAOSHI;
            buffer.append(h < 10 ? "0" + h : h);
            buffer.append(":");
            arg -= h * XIAOSHI;
        } else {
            buffer.append("00");
            buffer.append(":");
        }

        if (arg >= FEN) {
            int m = arg / FEN;
            buffer.append(m < 10 ? "0" + m : m);
            buffer.append(":");
            arg -= m * FEN;
        } else {
            buffer.append("00");
            buffer.append(":");
        }

        buffer.append(arg < 10 ? "0" + arg : arg);
        return buffer.toString();
    }

    /**
     * Keeps at most the last 11 characters of the name Md5FileName builds, so the same url always
     * yields the same id. A null or empty name gives "".
     */
    public static String getVidFromUrl(String url) {
        String name = new Md5FileName()
                .getName(url);
        if (name == null || name.length() == 0) {
            return "";
        }
        if (name.length() > 11) {
            return name.substring(name.length() - 11);
        }
        return name;
    }
    
    public static String getStatus(int status){
        // Unknown codes keep this initial label.
        String statusStr = "等待中";
        switch (status) {
        case DownloadInfo.WAIT:
            statusStr = "等待下载";
            break;
        case DownloadInfo.DOWN:
            statusStr = "下载中";
            break;
        case DownloadInfo.STOP:
            statusStr = "下载暂停";
            break;
        case DownloadInfo.OVER:
            statusStr = "下载完成";
            break;
        case DownloadInfo.ERROR:
            statusStr = "下载出错";
            break;
        default:
            break;
        }
        return statusStr;
    }
    
    /**
     * Filled once when the class loads; keys are platform display names and values are short
     * lowercase keys.
     */
    static HashMap<String, String> platformMap = new HashMap<String, String>();
    static{
    	platformMap.put("乐视", "letv");
    	platformMap.put("优酷", "youku");
    	platformMap.put("土豆", "tudou");
    	platformMap.put("酷6", "ku6");
    	platformMap.put("搜狐", "sohu");
    	platformMap.put("爱奇艺", "iqiyi");
    	platformMap.put("pps", "pps");
    	platformMap.put("pptv", "pptv");
    	platformMap.put("qq", "qq");
    	platformMap.put("新浪", "sina");
    }
    
}
