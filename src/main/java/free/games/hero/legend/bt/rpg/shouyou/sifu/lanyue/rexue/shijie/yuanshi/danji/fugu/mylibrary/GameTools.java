/*
 * Builds request signatures and a device identifier. getDigest joins the params in key order as
 * key=value pairs separated by '&', appends the key and returns the lowercase hex MD5 of the UTF-8
 * text. getUniquePsuedoID hashes the concatenated Build fields into a name-based UUID.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class GameTools {
    // 签名: MD5 of k1=v1&k2=v2&… in key order, followed by the key
    public static String getDigest(TreeMap<String,String> params, String key){
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String,String> entry : params.entrySet()){
            // The separator goes before every pair but the first. An empty map therefore hashes
            // the key alone, and a null value is appended as the text "null".
            if (builder.length() > 0){
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        builder.append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest){
                // %02x pads each byte to two lowercase hex digits, so the 16-byte digest always
                // gives 32 characters; byte 0x0a becomes "0a", not "a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only turns the checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    // 设备ID: built from the device's Build fields, so it stays the same on every call
    public static String getUniquePsuedoID(){
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // nameUUIDFromBytes gives a version-3, MD5-based UUID, so two devices whose seven Build
        // fields concatenate to the same text get the same ID.
        return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
