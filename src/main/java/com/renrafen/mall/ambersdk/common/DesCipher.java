package com.renrafen.mall.ambersdk.common;

import com.renrafen.mall.networksdk.device.NetworkUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
    private byte[] key;

    public DesCipher(String key) {
        this.key = key.getBytes();
    }

    public static String toHex(byte[] input) {
        if (input == null) {
            return null;
        }

        return NetworkUtils.toHex(input);
    }

    public byte[] encrypt(byte[] src) throws Exception {
        // DES algorithm, safety source of random number produce
        SecureRandom sr = new SecureRandom();

        // 从原始密匙数据创建DESKeySpec
        DESKeySpec dks = new DESKeySpec(key);

        // 创建密匙工厂, bind DES SecretKeyFactory, translate the DESKeySpec into SecretKey
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher object actually complete the encrypt operations
        Cipher cipher = Cipher.getInstance("DES");

        // the cipher initially to encrypt mode, the secret random number generator resources
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

        return cipher.doFinal(src);
    }

    public String encryptString(String origin) throws Exception {
        byte[] value = encrypt(origin.getBytes());
        return toHex(value);
    }

    public static String defaultKey() {
        return "YOUR_KEY";
    }
}
