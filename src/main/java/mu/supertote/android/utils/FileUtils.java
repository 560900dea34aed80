/*
 * Stores and loads JSON text as files in the app's private internal storage, and reads JSON
 * bundled in the app's assets. Failures are caught and logged. The read methods report a failure
 * by returning null rather than throwing.
 */
package mu.supertote.android.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import timber.log.Timber;

public class FileUtils {

    public static void writeJsonToFile(Context context, String filename, String jsonData) {
        // MODE_PRIVATE replaces any existing file of that name, and getBytes encodes with the
        // platform default charset.
        try (FileOutputStream outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE)) {
            outputStream.write(jsonData.getBytes());
            Timber.i("Written JSON file to storage");
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e, "Error writing JSON data to storage.");
            Timber.e(e);
        }
    }
    public static String readJsonFromFile(Context context, String filename) {
        String ret = "";
        try {
            FileInputStream inputStream = context.openFileInput(filename);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();

            String receiveString;
            // readLine drops line terminators, so a multi-line file comes back joined into one
            // line. An empty file yields an empty string, not null.
            while ((receiveString = bufferedReader.readLine()) != null) {
                sb.append(receiveString);
            }
            inputStreamReader.close();
            ret = sb.toString();
        } catch (Exception e) {
            Timber.i(e, "Failed to read file from storage.");
            // A missing file also lands here, so callers must treat null as no saved data.
            ret = null;
        }
        return ret;
    }

    public static String readJsonFromAssets(Context ctx, String fileName) {
        String json = null;
        try {
            InputStream is = ctx.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The asset bytes are decoded as UTF-8.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
