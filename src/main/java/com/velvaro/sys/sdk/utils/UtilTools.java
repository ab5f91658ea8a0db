/*
 * Helpers of the SDK. The cached account names and their tokens are also kept on the device's
 * external storage, so they outlive a reinstall: one file lists the names, one line each, and each
 * name's token lies in a file of its own.
 */
package com.velvaro.sys.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class UtilTools {
    private static final String DIR_NAME = "scc_sdk";
    private static final String NAME_LIST = "user_names.txt";

    /** Hours between two times in ms, for example 30 for a start 30 hours before the end. */
    public static Double differHour(Long startTime, Long endTime) {
        return (endTime - startTime) / (60 * 60 * 1000d);
    }

    private static File dir() {
        File dir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
        dir.mkdirs();
        return dir;
    }

    private static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            SCCLogger.e("read " + file + ": " + e);
            return "";
        }
    }

    private static void write(File file, String text) {
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            SCCLogger.e("write " + file + ": " + e);
        }
    }

    public static List<String> getUserNameList() {
        List<String> names = new ArrayList<>();
        for (String line : read(new File(dir(), NAME_LIST)).split("\n")) {
            if (!line.isEmpty())
                names.add(line);
        }
        return names;
    }

    /** Appends the name unless the list already holds it. */
    public static void updateUserNameList(String userName) {
        List<String> names = getUserNameList();
        if (userName == null || userName.isEmpty() || names.contains(userName))
            return;
        names.add(userName);
        write(new File(dir(), NAME_LIST), String.join("\n", names));
    }

    private static File tokenFile(String userName) {
        return new File(dir(), "token_" + userName + ".txt");
    }

    public static String getTokenByUserName(String userName) {
        return read(tokenFile(userName));
    }

    public static void saveUserToken(String userName, String token) {
        if (userName == null || userName.isEmpty())
            return;
        write(tokenFile(userName), token == null ? "" : token);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
