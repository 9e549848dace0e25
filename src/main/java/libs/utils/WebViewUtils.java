/*
 * Resolves file names inside the app's private pdf_files directory and applies one fixed set of
 * display and zoom settings to a WebView.
 */
package libs.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tutorial.myrobot.global.App;

import java.io.File;

public class WebViewUtils {
    private static final String PDF_FILES = "pdf_files";
    public static boolean isFileExist(String filename){
        // getDir returns this private directory and creates it if it does not exist, so only the
        // file itself can be missing.
        File path = App.context.getDir(PDF_FILES, Context.MODE_PRIVATE);
        File exportFile = new File(path, filename);
        return exportFile.exists();
    }

    public static File getFile(String filename){
        File path = App.context.getDir(PDF_FILES, Context.MODE_PRIVATE);
        return new File(path, filename);
    }

    public static void setWebViewSetting(WebView webView){
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // Pinch zoom stays enabled while the next line hides the on-screen zoom buttons.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // The scale is a percentage, so 1 asks for the page to open fully zoomed out.
        webView.setInitialScale(1);

    }
}
