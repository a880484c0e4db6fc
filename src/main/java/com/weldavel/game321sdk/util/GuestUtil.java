package com.weldavel.game321sdk.util;

import android.content.Context;

import com.weldavel.game321sdk.tools.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;

public class GuestUtil {

    public static final String TAG = "GuestUtil";

    /**
     * Writes the guest id and token, one per line, to the guest file.
     */
    public static void creatGustFile(Context ctx, String guestID, String token) {

        // login file in the app's private folder, since it holds the login token
        File tmpFile = new File(ctx.getFilesDir(), "guest");

        Util.getIMEI(ctx);

        Util.writeFileSdcard(tmpFile.getAbsolutePath(),
                guestID + "\n" + token);
    }

    /**
     * Must build the same path creatGustFile writes to, or a saved guest is never found.
     */
    public static boolean getGuestIsExist(Context ctx) {
        String filePath = ctx.getFilesDir() + "/guest";

        return Util.getFileIsExist(filePath);
    }

    /**
     * get guest id on local
     *
     * @return return id 如果为null则没有登陆
     * @throws IOException
     */
    public static String getLocalGuest(Context ctx) throws IOException {

        String filePath = ctx.getFilesDir() + "/guest";
        File file = new File(filePath);

        // No file, or a directory at that path, means no guest is saved, so null is returned.
        if (file.exists() && !file.isDirectory()) {
            InputStream instream = new FileInputStream(file);
            if (instream != null) {
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                // The first line is the guest id; readLine gives null for an empty file.
                String guestID = buffreader.readLine();
                LogUtil.d(TAG, "guestID:" + guestID);
                // Closing the underlying stream releases the file; the readers on top of it hold
                // nothing else.
                instream.close();
                return guestID;
            }
        }

        return null;
    }

    /**
     * Returns the second line of the guest file, or null when the file, its first line or its
     * second line is missing.
     */
    public static String getLocalGuestToken(Context ctx) throws IOException {

        String filePath = ctx.getFilesDir() + "/guest";
        File file = new File(filePath);

        if (file.exists() && !file.isDirectory()) {
            Scanner sc = new Scanner(file);
            if (sc.hasNextLine()) {
                // first line is the guest id, the token follows (none if it was written empty)
                sc.nextLine();
                String guestIDToken = sc.hasNextLine() ? sc.nextLine() : null;
                sc.close();
                return guestIDToken;
            }
            sc.close();
        }

        return null;
    }
}
