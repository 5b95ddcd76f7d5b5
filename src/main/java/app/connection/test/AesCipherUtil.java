/*
 * Encrypts strings to bytes and back with AES in CBC mode with PKCS5 padding, using the key and IV
 * held in the shared static keyIvPair. loadOrCreateKeyPair produces that pair from a file and
 * creates the file with random letters on first use. Until keyIvPair is set, encrypt and decrypt
 * return null, and every failure is logged and returned as null instead of thrown.
 */
package app.connection.test;

import android.annotation.SuppressLint;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import service.ipc.task.Logger;

public class AesCipherUtil {
    /**
     * Key text first, IV text second; each call turns them back into UTF-8 bytes, so their byte
     * lengths decide the AES key size.
     */
    public static Pair<String, String> keyIvPair = null;
    public static final Random random = new SecureRandom();
    public static final Logger log = new Logger("Ntv");
    public static final Charset utf8 = Charset.forName("UTF-8");
    private static final String cipherTransformation = "AES/CBC/PKCS5PADDING";
    private static final String aesEncryptionAlgorithem = "AES";
    public static final Object lock = new Object();

    /**
     * Returns the UTF-8 text of the decrypted bytes, or null when no pair is set, the padding does
     * not check out, or any other error occurs.
     */
    public static String decrypt(byte[] pw) {
        try {
            if (keyIvPair != null) {
                IvParameterSpec zeroIv = new IvParameterSpec(keyIvPair.second.getBytes(utf8));
                Cipher cipher = Cipher.getInstance(cipherTransformation);
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyIvPair.first.getBytes(utf8), aesEncryptionAlgorithem), zeroIv);
                byte[] decrypted = cipher.doFinal(pw);
                String dec = new String(decrypted, Charset.forName("UTF-8"));
                return dec;
            }
        } catch (Throwable t) {
            log.error(t, "");
        }
        return null;
    }

    @SuppressLint("TrulyRandom")
    public static byte[] encrypt(String yorts) {
        try {
            if (keyIvPair != null) {
                IvParameterSpec zeroIv = new IvParameterSpec(keyIvPair.second.getBytes(utf8));
                Cipher cipher = Cipher.getInstance(cipherTransformation);

                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyIvPair.first.getBytes(utf8), aesEncryptionAlgorithem), zeroIv);
                byte[] encryptedYortsBytes = cipher.doFinal(yorts.getBytes(utf8));
                return encryptedYortsBytes;
            }
        } catch (Throwable t) {
            log.error(t, "");
        }
        return null;
    }

    // Reads a 32-byte key and 16-byte IV from the file, or generates and stores them when it is missing
    public static Pair<String, String> loadOrCreateKeyPair(File maace){
        byte[] keyB = new byte[32];
        byte[] ivB = new byte[16];
        if (!maace.exists()) {
            for (int i = 0; i < 32; i++) {
                // Each byte is 'a' plus 0 to 25, a lowercase ASCII letter, so the UTF-8 string
                // built at the end has 32 characters and converts back to exactly 32 key bytes, an
                // AES-256 key.
                keyB[i] = (byte) ('a' + Math.abs(random.nextInt(26)));
            }
            for (int i = 0; i < 16; i++) {
                ivB[i] = (byte) ('a' + Math.abs(random.nextInt(26)));
            }
            try {
                // The file holds the 32 key bytes followed by the 16 IV bytes, the layout the read
                // branch expects; a write failure is only logged, so this pair is still returned
                // but not kept.
                FileOutputStream fos = new FileOutputStream(maace);
                fos.write(keyB);
                fos.write(ivB);
                fos.flush();
                fos.close();
            } catch (Throwable t) {
                log.error(t, "");
            }
        } else {
            try {
                FileInputStream fis = new FileInputStream(maace);
                int k = fis.read(keyB);
                int i = fis.read(ivB);
                log.debug(null, "keyLen: %d ivLen: %d", k, i);
                fis.close();
            } catch (Throwable t) {
                log.error(t, "");
            }
        }
        return Pair.create(new String(keyB, utf8), new String(ivB, utf8));
    }
}
