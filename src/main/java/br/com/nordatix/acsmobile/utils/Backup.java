/*
 * Copies the database file acs.db between the app's database path and a backup folder on external
 * storage, in either direction. newBackup builds a random-suffixed name in the shared static
 * FILE_NAME, which realizaBackup obtains through getFileName. restauraBackup takes the name of an
 * existing backup and overwrites acs.db with it. Both copies need the storage write permission
 * that haspermission checks and requests.
 */
package br.com.nordatix.acsmobile.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import br.com.nordatix.acsmobile.dataBase.DB;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public abstract class Backup {
    /**
     * Name of the latest backup made by newBackup; null until it first runs, and replaced by each
     * later backup.
     */
    public static String FILE_NAME;
    private static String FILE_PATH = "acsmobile";
    private static SimpleDateFormat DATE_FORMAT_FILE_NAME = new SimpleDateFormat(
            "dd.MM.yyyy.hh.mm.ss.SS", Locale.getDefault());
    private static Date DATE_FILE;


    /**
     * Returns true outright below API 23, where the permission comes with install. On newer
     * versions, if not yet granted, it asks the user with request code 1 and returns false at
     * once, so the caller must try again after the answer; context must be an Activity for the
     * cast.
     */
    public static boolean haspermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                return false;
            }
        }
        return true;
    }

    /**
     * Gera um novo nome para um arquivo de backup e o guarda em FILE_NAME.
     */
    public static void newBackup() {
        // Builds backup + three random capital letters + _ + the current time as
        // day.month.year.hour.minute.second.milliseconds, e.g. backupKQA_ then that time, so two
        // backups in the same millisecond can still differ by their letters.
        Random random = new Random();
        String id = "";

        for (int i = 0; i < 3; i++) {
            int pos = random.nextInt("ABCDEFGHIJKLMNOPQRSTUVYWXZ".length());
            id += "ABCDEFGHIJKLMNOPQRSTUVYWXZ".substring(pos, pos + 1);
        }

        DATE_FILE = Calendar.getInstance().getTime();
        FILE_NAME = "backup" + id + "_" + DATE_FORMAT_FILE_NAME.format(DATE_FILE);

    }

    /**
     * Generates a fresh name on every call, so each backup gets its own file.
     */
    private static String getFileName() {
        newBackup();
        return FILE_NAME;
    }

    public static boolean realizaBackup() {
        InputStream is = null;
        OutputStream os = null;
        try {

            is = new FileInputStream(new File(DB.DB_PATH + "acs.db"));
            File sd = new File(Environment.getExternalStorageDirectory() + "/" + FILE_PATH + "/backup");
            if (!sd.exists()) {
                sd.mkdirs();
            }
            os = new FileOutputStream(new File(sd + "/" + getFileName()));
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the 1 KB copy loop.
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }

            // Closed here on success; the finally block closes them again through fechar, which
            // also releases them when an exception skipped these lines.
            is.close();
            os.close();

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            fechar(is);
            fechar(os);
        }
    }

    public static boolean restauraBackup(String fileName) {
        InputStream is = null;
        OutputStream os = null;

        try {

            is = new FileInputStream(new File(Environment.getExternalStorageDirectory() + "/" + FILE_PATH + "/backup/" + fileName));
            // Opening this stream empties the current acs.db before any byte is copied into it.
            os = new FileOutputStream(new File(DB.DB_PATH + "acs.db"));
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
            is.close();
            os.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            fechar(is);
            fechar(os);
        }
    }

    /**
     * Closes a possibly null stream and only logs a failed close, so closing the input never
     * prevents closing the output.
     */
    private static void fechar(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
