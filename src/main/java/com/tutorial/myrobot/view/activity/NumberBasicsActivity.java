/*
 * Renders a fixed HTML question that contains MathML markup in a WebView. onCreate sets up the
 * view with JavaScript on, pinch zoom without on-screen controls, a single-column layout and a
 * zoomed-out start. It then loads the markup with the app's asset folder as base URL, so relative
 * image paths resolve to bundled assets.
 */
package com.tutorial.myrobot.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tutorial.myrobot.R;

public class NumberBasicsActivity extends AppCompatActivity {
    private WebView articleContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_basics);
        articleContent = (WebView) findViewById(R.id.web_view);
        // With JavaScript off, no scripts in the loaded page or in assets it references would run.
        articleContent.getSettings().setJavaScriptEnabled(true);
        articleContent.getSettings().setSupportZoom(true);
        articleContent.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom keeps pinch gestures working, while this call hides the on-screen zoom
        // buttons.
        articleContent.getSettings().setDisplayZoomControls(false);
        articleContent.setHorizontalScrollBarEnabled(false);
        articleContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Overview mode plus a wide viewport, together with an initial scale of 1 (one percent),
        // makes the page start zoomed out to fit the screen width.
        articleContent.getSettings().setLoadWithOverviewMode(true);
        articleContent.getSettings().setUseWideViewPort(true);
        articleContent.setInitialScale(1);
        try {
            articleContent.loadDataWithBaseURL("file:///android_asset/",
                    "If <math xmlns=\\\"http://www.w3.org/1998/Math/MathML\\\"><mo>(</mo><msup><mi>X</mi><mn>99</mn></msup><mo>+</mo><mn>2</mn><msup><mi>X</mi><mn>99</mn></msup><mo>+</mo><mi>K</mi><mo>)</mo></math> is divisible by <math xmlns=\\\"http://www.w3.org/1998/Math/MathML\\\"><mo>(</mo><mi>X</mi><mo>+</mo><mn>1</mn><mo>)</mo></math>,then the value of <math xmlns=\\\"http://www.w3.org/1998/Math/MathML\\\"><mi>K</mi></math> is:<p><img src=\"qa/question-6-img.png\"></p>",
                    "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String text = "The solution of <math xmlns=\\\"http://www.w3.org/1998/Math/MathML\\\"><mfrac><mrow><mn>5</mn><mo>&#xA0;</mo><msup><mi>cos</mi><mn>2</mn></msup><mo>&#xA0;</mo><mn>60</mn><mo>&#xB0;</mo><mo>-</mo><mn>4</mn><mi>s</mi><mi>e</mi><msup><mi>c</mi><mn>2</mn></msup><mo>&#xA0;</mo><mn>30</mn><mo>&#xB0;</mo><mo>-</mo><msup><mi>tan</mi><mn>2</mn></msup><mo>&#xA0;</mo><mn>45</mn><mo>&#xB0;</mo></mrow><mrow><mi>s</mi><mi>i</mi><msup><mi>n</mi><mn>2</mn></msup><mn>30</mn><mo>&#xB0;</mo><mo>+</mo><mi>c</mi><mi>o</mi><msup><mi>s</mi><mn>2</mn></msup><mn>30</mn><mo>&#xB0;</mo></mrow></mfrac></math><p><img src=\\\"http://developer.android.com/assets/images/dac_logo.png\\\"></p>\",\n";
}
