/*
 * Splits URL strings into base path, file name and extension, picks a fixed user-agent string,
 * builds a scheme-plus-authority URL, and pulls media lines out of M3U8 playlist text. The public
 * name and extension getters accept only input that starts with http. They hand off to private
 * helpers and choose the query-stripping helper when a ? is present. Helper failures on malformed
 * input are caught and turned into an empty string.
 */
package libs.utils;

import android.net.Uri;

import java.util.ArrayList;

public class WebtoolUtils {

    /**
     * Keeps everything up to and including the last slash, so a url ending in /docs/f.pdf gives
     * its prefix through /docs/. Empty input, or input with no slash, gives an empty string.
     */
    public static String getBasePathFromUrl(String url) {
        return !url.isEmpty() && url.contains("/") ? url.substring(0, url.lastIndexOf("/") + 1) : "";
    }

    public static String getFileNameWithExtension(String url) {
        // Query text is not stripped here, so a url ending in /f.pdf?v=2 yields f.pdf?v=2.
        return !url.isEmpty() && url.contains("/") ? url.substring(url.lastIndexOf("/") + 1, url.length()) : "";
    }

    public static String getFileNameFromUrl(String url) {
        return !url.isEmpty() && url.startsWith("http") ? (url.contains("?") ?
                getMoreAdvanceFileName(url) : getFileName(url)) : "";
    }

    public static String getExtensionFromUrl(String url) {
        return !url.isEmpty() && url.startsWith("http") ? (url.contains("?") ?
                getMoreAdvanceFileExt(url) : getFileExt(url)) : "";
    }

    private static String getMoreAdvanceFileName(String url) {
        if (!url.isEmpty() && url.startsWith("http")) {
            try {
                // The ? is escaped because split takes a regex, and index 0 is the part before the
                // first ?.
                url = url.split("\\?")[0];
                url = url.substring(url.lastIndexOf("/") + 1);
                // Cuts at the last dot, so a.tar.gz gives a.tar. With no dot, lastIndexOf returns
                // -1, substring throws, and the catch returns an empty string.
                return url.substring(0, url.lastIndexOf("."));
            } catch (Exception ignore) {
                ignore.getMessage();
                return "";
            }
        } else {
            return "";
        }
    }

    private static String getFileName(String url) {
        if (!url.isEmpty() && url.startsWith("http")) {
            try {
                url = url.substring(url.lastIndexOf("/") + 1);
                return url.substring(0, url.lastIndexOf("."));
            } catch (Exception ignore) {
                ignore.getMessage();
                return "";
            }
        } else {
            return "";
        }
    }

    private static String getMoreAdvanceFileExt(String url) {
        if (!url.isEmpty() && url.startsWith("http")) {
            try {
                url = url.split("\\?")[0];
                url = url.substring(url.lastIndexOf("/") + 1);
                // The extension keeps its leading dot, as in .pdf.
                return url.substring(url.lastIndexOf("."));
            } catch (Exception ignore) {
                ignore.getMessage();
                return "";
            }
        } else {
            return "";
        }
    }

    private static String getFileExt(String url) {
        if (!url.isEmpty() && url.startsWith("http")) {
            try {
                url = url.substring(url.lastIndexOf("/") + 1);
                return url.substring(url.lastIndexOf("."));
            } catch (Exception ignore) {
                ignore.getMessage();
                return "";
            }
        } else {
            return "";
        }
    }

    public static String getUserAgent(String userType) {
        ArrayList<String> mobile = new ArrayList();
        mobile.add("Mozilla/5.0 (Linux; Android 5.0; Nexus 5 Build/LPX13D) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/38.0.2125.102 Mobile Safari/537.36");
        ArrayList<String> desktop = new ArrayList();
        desktop.add("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.98 Safari/537.36");
        // Any value other than mobile, ignoring case, gets the desktop string.
        return userType.toLowerCase().equals("mobile") ? mobile.get(0) : desktop.get(0);
    }

    public static String buildurl(String scheme, String authority) {
        Uri.Builder uribuilder = new Uri.Builder();
        uribuilder.scheme(scheme).authority(authority);
        return uribuilder.build().toString();
    }

    public static ArrayList<String> getUrlFromM3U8(String m3u8Content) {
        ArrayList<String> arrayList = new ArrayList();
        String[] content = m3u8Content.split("\n");

        for (int index = 0; index < content.length; ++index) {
            // Tag and comment lines starting with # and blank lines are skipped, and the remaining
            // lines are kept in playlist order.
            if (!content[index].startsWith("#") && !content[index].isEmpty()) {
                arrayList.add(content[index]);
            }
        }

        return arrayList;
    }
}
