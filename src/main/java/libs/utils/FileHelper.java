/*
 * Loads a JSON object from an app asset: getAssetFileJson opens the named asset through the
 * application context, and parseInputStreamToJson reads it into a string and parses it. Both
 * return null rather than throwing when the name is empty, the asset cannot be opened or the text
 * is not a valid JSON object.
 */
package libs.utils;

import android.text.TextUtils;
import android.util.Log;

import com.tutorial.myrobot.global.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class FileHelper {
    static public JSONObject getAssetFileJson(final String fileName) {
        Log.d("====filename" + FileHelper.class.getSimpleName(), fileName);

        if (TextUtils.isEmpty(fileName)) return null;

        JSONObject jsonObject = null;

        try {
            jsonObject = parseInputStreamToJson(
                    new InputStreamReader(
                            App.Companion.getContext().getAssets().open(fileName)
                    )
            );
            Log.d("====json" + FileHelper.class.getSimpleName(), String.valueOf(jsonObject));
        } catch (IOException ex) {
            Log.d(FileHelper.class.getSimpleName(), fileName, ex);
        }

        return jsonObject;
    }

    /**
     * Lines are joined with no separator, which leaves the parse unaffected because JSON allows
     * raw newlines only as whitespace between tokens. Closing the BufferedReader in finally also
     * closes the wrapped stream, even after a read or parse failure.
     */
    static JSONObject parseInputStreamToJson(InputStreamReader stream) {
        JSONObject jsonObject = null;

        if (stream == null) {
            return null;
        }

        BufferedReader reader = null;

        try {
            reader = new BufferedReader(stream);
            StringBuilder out = new StringBuilder();
            String str;

            while ((str = reader.readLine()) != null) {
                out.append(str);
            }

            try {
                jsonObject = new JSONObject(out.toString());
            } catch (JSONException ex) {
                Log.e(FileHelper.class.getSimpleName(), ex.getMessage());
            }
        } catch (IOException ex) {
            // do nothing
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ignored) {
                Log.e(FileHelper.class.getSimpleName(), ignored.getMessage());
            }
        }
        return jsonObject;
    }
}
