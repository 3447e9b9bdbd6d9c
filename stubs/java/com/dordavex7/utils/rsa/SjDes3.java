package com.dordavex7.utils.rsa;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the in-house login and pay SDK (com.dordavex7), which can't be had: the protocol's
 * Triple DES (DESede/CBC/PKCS5Padding, key from appKey, IV from key2, Base64 without line breaks).
 */
public class SjDes3 {

	public static String encode(String data, String key2, String appKey) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE,
				new SecretKeySpec(Arrays.copyOf(appKey.getBytes(StandardCharsets.UTF_8), 24), "DESede"),
				new IvParameterSpec(Arrays.copyOf(key2.getBytes(StandardCharsets.UTF_8), 8)));
		return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
	}
}
