/*
 * Validates and compares dates whose years are held as two digits in the 2000–2099 range, decodes
 * three-byte BCD dates, checks strings against fixed SimpleDateFormat patterns and builds today's
 * date as a yyMMdd value. compareDateBytes unpacks the nibbles into integers and delegates to
 * compareDates. compareDates runs isValidDate and its per-month helpers before ordering by year,
 * then month, then day. No state is shared, and every method is static.
 */
package com.s.ep;

import com.s.error.ProtocolException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class DateUtils {

	public enum DatePattern {

		MMYY("MMyy"), YYMMDD("yyMMdd");

		private String pattern;

		DatePattern(String pattern) {

			this.pattern = pattern;
		}

		public final String getPattern() {
			return pattern;
		}

	}

	/**
	 * Two-digit years get 2000 added so that isValidDate's range check applies, and any invalid
	 * date throws instead of being compared. The result is 1, -1 or 0. For example, (24,2,10)
	 * against (24,3,1) first differs in month, 2 < 3, giving -1.
	 */
	public static byte compareDates(int date1Y, int date1M, int date1D, int date2Y, int date2M, int date2D)
			throws ProtocolException {
		date1Y = date1Y + 2000;
		date2Y = date2Y + 2000;
		if (!(isValidDate(date1Y, date1M, date1D)) || !isValidDate(date2Y, date2M, date2D)) {
			throw new ProtocolException("Invalid Date provided for comparison");
		}

		if (date1Y > date2Y)
			return 1;
		else if (date1Y < date2Y)
			return -1;
		else if (date1M > date2M)
			return 1;
		else if (date1M < date2M)
			return -1;
		else if (date1D > date2D)
			return 1;
		else if (date1D < date2D)
			return -1;

		return 0;
	}

	// Each date is three BCD-encoded bytes: year (since 2000), month, day.
	public static byte compareDateBytes(byte[] date1, byte[] date2) throws ProtocolException {
		if (date1 == null || date2 == null || date1.length != 3 || date2.length != 3) {
			throw new ProtocolException("Invalid dates");
		}

		byte date1Y = date1[0];
		byte date1M = date1[1];
		byte date1D = date1[2];
		byte date2Y = date2[0];
		byte date2M = date2[1];
		byte date2D = date2[2];
		// Each byte's high nibble is the tens digit and its low nibble the units digit. Masking
		// with 0xF after the shift stops sign extension for bytes of 0x80 and above. Example: 0x25
		// becomes 2*10+5 = 25.
		return compareDates(((date1Y >> 4 & 0xF) * 10) + (date1Y & 0xF),
				((date1M >> 4 & 0xF) * 10) + (date1M & 0xF),
				((date1D >> 4 & 0xF) * 10) + (date1D & 0xF),
				((date2Y >> 4 & 0xF) * 10) + (date2Y & 0xF),
				((date2M >> 4 & 0xF) * 10) + (date2M & 0xF),
				((date2D >> 4 & 0xF) * 10) + (date2D & 0xF));
	}

	public static boolean isValidDate(int year, int month, int date) {
		return isValidYear(year) && isValidMonth(month) && isValidDayOfMonth(year, month, date);
	}

	public static boolean isValidYear(int year) {
		return year >= 2000 && year <= 2099;
	}

	public static boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0 || year % 400 == 0);
	}

	public static boolean isValidMonth(int month) {
		return month > 0 && month <= 12;
	}

	/**
	 * Any month outside the 31-day list and February, including out-of-range ones like 13, falls
	 * to the 30-day check, so callers rely on isValidMonth running first, as it does in
	 * isValidDate.
	 */
	public static boolean isValidDayOfMonth(int year, int month, int dayOfMonth) {
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
			if (isValidDayOfThirtyOneMonth(dayOfMonth)) {
				return true;
			}
			return false;
		} else if (month == 2) {
			return isValidDayOfFebruary(dayOfMonth, year);
		} else if (isValidDayOfThirtyMonth(dayOfMonth)) {
			return true;
		}
		return false;

	}

	public static boolean isValidDayOfFebruary(int dayOfMonth, int year) {
		if (isLeapYear(year)) {
			return dayOfMonth > 0 && dayOfMonth <= 29;
		}
		return dayOfMonth > 0 && dayOfMonth <= 28;
	}

	public static boolean isValidDayOfThirtyOneMonth(int dayOfMonth) {
		return dayOfMonth > 0 && dayOfMonth <= 31;
	}

	public static boolean isValidDayOfThirtyMonth(int dayOfMonth) {
		return dayOfMonth > 0 && dayOfMonth <= 30;
	}

	public static boolean isValidFormattedDate(String str, DatePattern pattern) throws ParseException, ProtocolException {
		if (str == null || pattern == null) {
			throw new ProtocolException("Date is Null");
		}
		DateFormat df = new SimpleDateFormat(pattern.getPattern());
		// Non-lenient parsing makes month 13 in MMyy throw ParseException instead of rolling into
		// the next year. The method never returns false, only true or an exception.
		df.setLenient(false);
		df.parse(str);
		return true;
	}

	public static byte[] today() throws ProtocolException {
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH counts from zero, hence the +1 below. For example, y=7, month index 10
		// and day 9 give 7*10000+11*100+9 = 71109.
		int y = (cal.get(Calendar.YEAR) - 2000);
		if (y < 0) {
			throw new ProtocolException(" Year < 0");
		}

		// Today as the decimal number yyMMdd
		return com.s.dx.ByteCodec.intToBcd(y * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DATE), 3);
	}

}
