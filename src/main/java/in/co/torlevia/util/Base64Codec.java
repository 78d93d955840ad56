/*
 * Encodes and decodes Base64 through reflection, first trying javax.xml.bind.DatatypeConverter
 * and, when that class is absent, falling back to java.util.Base64, so neither is a compile-time
 * dependency.
 */
package in.co.torlevia.util;

import java.lang.reflect.Method;

public class Base64Codec {

	@SuppressWarnings("restriction")
	public static String toBase64(byte[] data) {
		try {
			Class<?> dataTypeConverter = Class.forName("javax.xml.bind.DatatypeConverter");
			Method method = dataTypeConverter.getMethod("printBase64Binary", new String("").getBytes().getClass());
			Object response = method.invoke(dataTypeConverter, new Object[] {data});
			return response.toString().trim();
		} catch (ClassNotFoundException cnfe) {
			try {
				Class<?> base64 = Class.forName("java.util.Base64");
				Method getEncoder = base64.getMethod("getEncoder");
				// getEncoder is static, so the class object passed as the receiver is ignored.
				Object encoderObj = getEncoder.invoke(base64);
				Class<?> base64Encoder = Class.forName("java.util.Base64$Encoder");
				Method encodeToString = base64Encoder.getMethod("encodeToString", new String("").getBytes().getClass());
				Object response = encodeToString.invoke(encoderObj, new Object[] {data});
				return response.toString().trim();
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure yields an empty string, the same result as encoding an empty array.
		return "";
	}

	@SuppressWarnings("restriction")
	public static byte[] fromBase64(String data) {
		try {
			Class<?> dataTypeConverter = Class.forName("javax.xml.bind.DatatypeConverter");
			Method method = dataTypeConverter.getMethod("parseBase64Binary", new String("").getClass());
			Object response = method.invoke(dataTypeConverter, data);
			return (byte[]) response;
		} catch (ClassNotFoundException cnfe) {
			try {
				Class<?> base64 = Class.forName("java.util.Base64");
				Method getDecoder = base64.getMethod("getDecoder");
				Object encoderObj = getDecoder.invoke(base64);
				Class<?> base64Decoder = Class.forName("java.util.Base64$Decoder");
				Method decodeToBytes = base64Decoder.getMethod("decode", new String("").getClass());
				Object response = decodeToBytes.invoke(encoderObj, data);
				return (byte[]) response;
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every failure path ends here with an empty array, not null.
		return new byte[] {};
	}
}
