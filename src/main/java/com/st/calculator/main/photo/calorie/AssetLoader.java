package com.st.calculator.main.photo.calorie;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Utility for reading XOR-obfuscated text files from the assets/ directory.
 * <p>
 * The asset name gets the device language appended (e.g. name_fr). Falls back to English
 * when a localized asset is not found.
 */
public class AssetLoader {

    public static String secretKey = "ajksdfjks&^%$$^Q**";

    /**
     * Returns null if neither the localized asset nor the English one can be opened or read.
     */
    public static String readDecryptedAsset(Context ctx, String basename) {
        // Try device locale, then fall back to English
        InputStream is = null;
        try {
            // Example: basename "n" with a French locale opens "n_fr".
            String localizedName = localizedAssetName(basename, ctx.getResources().getConfiguration().locale);
            is = ctx.getAssets().open(localizedName);
        } catch (IOException e) {
            try {
                String localizedName = localizedAssetName(basename, Locale.ENGLISH);
                is = ctx.getAssets().open(localizedName);
            } catch (Throwable t) {
                t.printStackTrace();
                return null;
            }
        } catch (Throwable t) {
            try {
                is.close();
            } catch (Throwable ignored) {
            }
            return null;
        }
        try {
            is = new XorInputStream(is, secretKey);

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int size;
            while (-1 != (size = is.read(temp))) {
                buffer.write(temp, 0, size);
            }
            is.close();
            // Escapes are turned back only after the whole file has been decoded.
            return unescape(buffer.toString("UTF-8"));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    // Get the two-letter language code for a Locale, or "en" if null
    private static String languageCode(Locale locale) {
        if (locale == null) {
            return "en";
        }
        return locale.getLanguage();
    }

    // Appends the language code to the bare asset name
    public static String localizedAssetName(String basename, Locale locale) {
        return  basename  + "_" + languageCode(locale);
    }

    // Turns doubled backslashes and literal \n sequences back into characters
    private static String unescape(String text) {
        if (text != null) {
            // Backslash pairs are collapsed first, then the newline escapes are replaced.
            text = text.replace("\\\\", "\\");
            text = text.replace("\\n", "\n");
        } else {
            text = "";
        }

        return text;
    }
}
