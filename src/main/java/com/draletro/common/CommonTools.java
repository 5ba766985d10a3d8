/*
 * Static helpers that format the current time, count whole days between date strings, turn dates
 * into seconds since the epoch, parse numbers into boxed integers of a chosen width, and build
 * time-stamped ids with a prefix. Each method that formats or parses makes its own
 * SimpleDateFormat, so no formatter is shared between calls or threads. The shorter overloads only
 * fill in defaults and delegate: getCurrSecGMT goes to getDateGMT(Date), the string getDateGMT
 * parses and then delegates, and the three-argument getNumFromStr accepts null numbers.
 */
package com.draletro.common;

import com.draletro.common.tools.ICommonOprFlags;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

public class CommonTools {
	
	public static String getCurrTimeString(String format){
        
        // 格式化对象
        SimpleDateFormat myFmt = new SimpleDateFormat(format);

        // The pattern is applied in the JVM default time zone.
        return myFmt.format(new Date());
	}
  
    
    /**
     * 
     * @param beginDay 时间者，YYYYMMDD格式
     * @param endDay， 时间者，YYYYMMDD格式
     * @return
     * @throws ParseException
     */
    public static int getDayDiff(String beginDay, String endDay) throws ParseException {
    	return getDayDiff(beginDay, endDay, "yyyyMMdd");
    }
    
    public static int getDayDiff(String beginDay, String endDay, String format) throws ParseException {

		// 格式化对象
		SimpleDateFormat myFmt = new SimpleDateFormat(format);
		// Parsed as GMT, which has no daylight saving, so every day is 86400000 ms long.
		myFmt.setTimeZone(TimeZone.getTimeZone("GMT"));

		Date begin = myFmt.parse(beginDay);
		Date end = myFmt.parse(endDay);
		// The millisecond gap is divided by a fixed 86400000 and truncated toward zero, so a
		// reversed order gives a negative count.
		long dayDiff = (end.getTime() - begin.getTime()) / (1000 * 60 * 60 * 24);

		return (int) dayDiff;
	}
    
    public static int getDayDiff(String beginDay, Date endDay) throws ParseException {

		// 格式化对象
		SimpleDateFormat myFmt = new SimpleDateFormat("yyyyMMdd");

		// Unlike the three-argument form, this parses in the JVM default time zone and subtracts
		// from an exact instant, so a partial day is dropped: midnight to noon of the following
		// day gives 1.
		Date begin = myFmt.parse(beginDay);
		long dayDiff = (endDay.getTime() - begin.getTime()) / (1000 * 60 * 60 * 24);

		return (int) dayDiff;
	}
	
	public static long getCurrSecGMT(){
		return getDateGMT(null);
	}
	
	public static long getDateGMT(Date date) {
		Date destDate;
		if(date == null)
			destDate = new Date();
		else
			destDate = date;
		
		long currTime = destDate.getTime();// 毫秒数

		// Integer division drops the milliseconds, and the epoch count does not depend on any time
		// zone.
		long currSecond = currTime / 1000;

		return currSecond;
	}
	
	public static long getDateGMT(String dateString,String dateFormat) throws ParseException {
		
		String inFormat;
		// A null format falls back to yyyy-MM-dd, and the string is parsed in the JVM default time
		// zone.
		if(dateFormat == null)
			inFormat = "yyyy-MM-dd";
		else
			inFormat = dateFormat;
		
		if(dateString == null)
			throw new IllegalArgumentException("dateString can not be null");
		
        //格式化日期
		SimpleDateFormat myFmt = new SimpleDateFormat(inFormat);
		Date destDate = myFmt.parse(dateString);
		
		return getDateGMT(destDate);
	}
	
	public static Object getNumFromStr(String numStr,Integer radix,String returnType){
		return getNumFromStr(numStr,radix,returnType,true);
	}
	
	public static Object getNumFromStr(String numStr,Integer radix,String returnType,boolean acceptNullNum){
		if(radix == null)
			radix = 10;
		
		if(returnType == null)
			returnType = "int";
		
		// A null string counts as 0 when acceptNullNum is true, which is the case through the
		// three-argument overload.
		if(numStr == null)
		{
			if(acceptNullNum)
				numStr = "0";
			else
				throw new IllegalArgumentException("numStr is null");
		}
		
		if(returnType.equalsIgnoreCase("byte")){
			// Each narrow type is parsed as the next wider type and then narrowed, so an
			// out-of-range value wraps instead of throwing: "200" as byte gives -56, and "ff" in
			// radix 16 as byte gives -1. Only "long" is parsed directly, so its overflow throws
			// NumberFormatException.
			return new Byte((Short.valueOf(numStr,radix)).byteValue());
		}else if(returnType.equalsIgnoreCase("short")){
			return new Short((Integer.valueOf(numStr,radix)).shortValue());
		}else if(returnType.equalsIgnoreCase("int")){
			return new Integer((Long.valueOf(numStr,radix)).intValue());
		}else if(returnType.equalsIgnoreCase("long")){
			return Long.valueOf(numStr,radix);
		}else{
			throw new IllegalArgumentException("return type: " + returnType);
		}
	}
	
	public static String getUniqueId(String busiPreFix,ICommonOprFlags oprFlags){
		
		SimpleDateFormat myFmt=new SimpleDateFormat("yyyyMMddHHmmss"); 
		String dateStr = myFmt.format(new Date());
		// Each generator gets its own seed, so two calls in the same millisecond do not share a
		// random suffix.
		Random rdm = new Random();
		// Values 0 to 9998 are zero-padded to four digits after the 14-digit timestamp, so the id
		// is the prefix plus 18 characters.
		final int rdmNum = rdm.nextInt(9999);
		String  outStr = String.format("%s%04d", dateStr,rdmNum);

		return busiPreFix + outStr;
	}
}
