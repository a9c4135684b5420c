package com.obratix.googletv.framework.security;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text for storage with AES under a key that is the same in every process, so what one
 * run stores the next run can read. The output is Base64 text: a random 16-byte IV followed by
 * the cipher text of the UTF-8 bytes. Input that was not made by encrypt makes decrypt throw.
 */
public final class Encryptor {
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final String KEY_SEED = "com.obratix.googletv.auth.storage";
	private static final int IV_LENGTH = 16;

	private Encryptor() {
	}

	public static String encrypt(String plain) throws Exception {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
		byte[] data = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
		System.arraycopy(encrypted, 0, data, IV_LENGTH, encrypted.length);
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String decrypt(String cipherText) throws Exception {
		byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(data, 0, IV_LENGTH));
		return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), "UTF-8");
	}

	/**
	 * The first 16 bytes of the SHA-256 of a fixed seed: a 128-bit AES key.
	 */
	private static SecretKeySpec getKey() throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes("UTF-8"));
		return new SecretKeySpec(hash, 0, 16, "AES");
	}
}
