/*
 * Hands each number to CommonUtils.padString with the current date, formatted by padDateFormat, as
 * FIXCONTENT on the L side; with a blank or unset format the number passes through unchanged.
 */
package com.draletro.common.tools.sequtils;

import com.draletro.common.tools.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class SeqContentDecoratorPadDate extends SeqContentDecorator {

	private String padDateFormat;
	@Override
	protected String decorateSeq(String srcStr) {
		String resultStr = srcStr;
		if(StringUtils.isNotBlank(padDateFormat)){
			// A new formatter per call, because SimpleDateFormat must not be shared across
			// threads; the date is read when the number is decorated.
			SimpleDateFormat format = new SimpleDateFormat(padDateFormat);
			String formatDate = format.format(new Date());
			resultStr = CommonUtils.padString(resultStr, "FIXCONTENT", "L", formatDate, 0l, false);
		}
		return resultStr;
	}
	public String getPadDateFormat() {
		return padDateFormat;
	}
	public void setPadDateFormat(String padDateFormat) {
		this.padDateFormat = padDateFormat;
	}

}
