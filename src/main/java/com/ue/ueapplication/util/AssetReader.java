/*
 * Reads a text asset into one string, dropping line breaks and trimming the ends; any read failure
 * yields an empty string.
 */
package com.ue.ueapplication.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public static String readAsset(Context context, String fileName) {
        StringBuilder Result = new StringBuilder();
        AssetManager assetManager = context.getAssets();

        // 创建一个input Stream-阅读器
        try (BufferedReader bf = new BufferedReader(
                new InputStreamReader(assetManager.open(fileName))
        )) {
            String line;
            // readLine strips line terminators and nothing is added between lines, so "a\nb"
            // becomes "ab".
            while ((line = bf.readLine()) != null) {
                Result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Text read before the error is discarded, so callers get "" rather than a truncated
            // file.
            Result.delete(0, Result.length());
        }

        return Result.toString().trim();
    }
}
