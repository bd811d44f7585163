/*
 * Extracts an eight-character number from an activation code string by picking four two-character
 * pairs at fixed positions.
 */
package com.rennolix.iptv.util;

public class ActivateDecoder{
	public static final int SERIAL_NUMBER_BYTE0 = 0x0F;
	public static final int SERIAL_NUMBER_BYTE1 = 0x07;
	public static final int SERIAL_NUMBER_BYTE2 = 0x14;
	public static final int SERIAL_NUMBER_BYTE3 = 0x06;
	
	/**
	 * Each constant is a byte index, and the code holds two characters per byte. Characters 30-31,
	 * 14-15, 40-41 and 12-13 are joined in that order. A code shorter than 42 characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getOperatorNumber(String code) throws Exception {
		String number = String.valueOf(code.charAt(SERIAL_NUMBER_BYTE0 * 2)) + String.valueOf(code.charAt(SERIAL_NUMBER_BYTE0 * 2 + 1));
		number += String.valueOf(code.charAt(SERIAL_NUMBER_BYTE1 * 2)) + String.valueOf(code.charAt(SERIAL_NUMBER_BYTE1 * 2 + 1));
		number += String.valueOf(code.charAt(SERIAL_NUMBER_BYTE2 * 2)) + String.valueOf(code.charAt(SERIAL_NUMBER_BYTE2 * 2 + 1));
		number += String.valueOf(code.charAt(SERIAL_NUMBER_BYTE3 * 2)) + String.valueOf(code.charAt(SERIAL_NUMBER_BYTE3 * 2 + 1));
		
		System.out.println("number:" + number);
		return number;
	}
}
