/*
 * Turns a text seed and a clear string into Base64 AES ciphertext and back. encrypt and decrypt
 * each hash the seed into a 16-byte key and pass bytes to the matching private cipher helper, so
 * decrypt undoes encrypt only when given the same seed. No state is kept between calls.
 */
package com.kk.cocolauncher;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
	
	public static String encrypt (String seed, String clear) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] rawKey = deriveKey(seed.getBytes());
		byte[] result = encryptBytes(rawKey, clear.getBytes());
		// Base64.DEFAULT may break the output into lines, and decrypt decodes with the same flag,
		// which accepts those line breaks.
		return Base64.encodeToString(result, Base64.DEFAULT);
	}
	
	
	// Derives a 128-bit AES key from the SHA-256 digest of the given bytes: the same seed gives
	// the same key (a seeded SHA1PRNG does not where the platform's SHA1PRNG ignores the seed)
	private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException {
		return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
	}	

	private static byte[] encryptBytes(byte[] raw, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		// A bare "AES" leaves mode and padding to the provider's defaults, and decryptBytes must
		// request the same transformation for a round trip to succeed.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted =cipher.doFinal(clear);
		return encrypted;
	}	
		

	public static String decrypt (String seed, String encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] rawKey = deriveKey(seed.getBytes());
		byte[] enc = Base64.decode(encrypted.getBytes(), Base64.DEFAULT);
		byte[] result = decryptBytes(rawKey, enc);
		// new String uses the platform default charset, the same one the getBytes calls in encrypt
		// used on the clear text.
		return new String(result);
	}

	private static byte[] decryptBytes(byte[] raw, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}
}
