/*
 * Resolves file names under the app's private pdf_files directory and reads whole asset files into
 * strings, both through the static App.context.
 */
package libs.utils;

import android.content.Context;

import com.tutorial.myrobot.global.App;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    private static final String PDF_FILES = "pdf_files";

    /**
     * getDir creates pdf_files if it is missing, so this only tests for the file itself.
     */
    public static boolean isFileExist(String file) {
        File dir = App.context.getDir(PDF_FILES, Context.MODE_PRIVATE);
        File fileLoc = new File(dir, file);

        return fileLoc.exists();
    }

    public static File getFile(String file) {
        File dir = App.context.getDir(PDF_FILES, Context.MODE_PRIVATE);

        return new File(dir, file);
    }

    /**
     * Returns the asset's bytes decoded with the platform default charset, or an empty string when
     * the asset cannot be opened or read.
     */
    public static String getFileFromAsset(String fileName) {
        String json = "";
        try {
            InputStream is = App.context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer);
         } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
        return json;
    }
}
