package libs.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the video id in the forms a YouTube video is given: a watch, embed, v, shorts or youtu.be
 * link, or the bare 11-character id.
 */
public class YouTubeHelper {

    private static final YouTubeHelper youTubeHelper = new YouTubeHelper();

    private static final Pattern VIDEO_ID = Pattern.compile(
            "^([\\w-]{11})$"
                    + "|(?:youtu\\.be/|youtube(?:-nocookie)?\\.com/(?:embed/|v/|shorts/|(?:watch)?\\?(?:.*&)?v=))([\\w-]{11})");

    public static YouTubeHelper getYouTubeHelper() {
        return youTubeHelper;
    }

    /**
     * Returns null when the text holds no video id.
     */
    public String extractVideoIdFromUrl(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(url.trim());
        if (!matcher.find()) {
            return null;
        }
        return matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
    }
}
