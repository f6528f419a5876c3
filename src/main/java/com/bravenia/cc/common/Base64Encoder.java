/*
 * Encodes bytes as Base64. encode takes the input three bytes at a time, splits each group into
 * four 6-bit values, and maps each value through toBase64Char to its ALPHABET entry. A last group
 * of one or two bytes is padded with '='. The result is ASCII bytes with no line breaks.
 */
package com.bravenia.cc.common;

import java.io.ByteArrayOutputStream;

/**
 * Base64 编码（标准字母表，以 '=' 填充）
 */

public final class Base64Encoder {
	
	private static byte[] ALPHABET = { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 
		75, 76, 77, 78, 79, 80, 81, 82, 83, 84,
		85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 
		101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 
		111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 
		121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 
		56, 57, 43, 47 };
	
	private static byte toBase64Char(byte b) {
		
		if(b < 0 || b > 63)
			throw new RuntimeException("Cannot map the character := " + b);
		
		return ALPHABET[b];
	}
	
	public static byte[] encode(byte[] b) {
		
		byte[] ans = null;
		
		// Null or empty input skips encoding and returns null, as does any exception caught below.
		if(b != null && b.length > 0) {
			try {
				int size = b.length;
				
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4];
				
				int i = 0;
				
				// Each pass reads 3 bytes and writes 4. For example, 5 input bytes give one pass,
				// leave size - i = 2 for the padded tail, and produce 8 output bytes.
				while(size - i >= 3) {
					buffer[0] = toBase64Char((byte)((b[i + 0] & 0xFC) >> 2));
					buffer[1] = toBase64Char((byte)(((b[i + 0] & 0x03) << 4) | ((b[i + 1] & 0xF0) >> 4)));
					buffer[2] = toBase64Char((byte)(((b[i + 1] & 0x0F) << 2) | ((b[i + 2] & 0xC0) >> 6)));
					buffer[3] = toBase64Char((byte)(b[i + 2] & 0x3F));
					out.write(buffer);
					i += 3;
				}
				
				
				if(size - i == 2) {
					buffer[0] = toBase64Char((byte)((b[i + 0] & 0xFC) >> 2));
					buffer[1] = toBase64Char((byte)(((b[i + 0] & 0x03) << 4) | ((b[i + 1] & 0xF0) >> 4)));
					buffer[2] = toBase64Char((byte)(((b[i + 1] & 0x0F) << 2)));
					buffer[3] = '=';
					out.write(buffer);
				} else if(size - i == 1) {
					buffer[0] = toBase64Char((byte)((b[i + 0] & 0xFC) >> 2));
					buffer[1] = toBase64Char((byte)(((b[i + 0] & 0x03) << 4)));
					buffer[2] = '=';
					buffer[3] = '=';
					out.write(buffer);
				}
				
				ans = out.toByteArray();
				
			}catch(Exception e) {
				e.printStackTrace();
				
				return null;
			}
			
		}
		
		return ans;
	}
}
