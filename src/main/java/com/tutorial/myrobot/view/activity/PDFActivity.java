/*
 * Shows a screen titled with a chapter name taken from the launching Intent, with an up arrow that
 * closes it. onCreate logs a screen-view analytics event and sets up the action bar. It then reads
 * the title from the extras and camelizes it.
 */
package com.tutorial.myrobot.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Button;

import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;

import libs.analytics.firebase.FirebaseScreenName;
import libs.analytics.firebase.FirebaseUtil;
import libs.utils.DialogUtils;
import libs.utils.Resource;
import libs.utils.StringUtils;

public class PDFActivity extends AppCompatActivity {

    private static final String TAG = PDFActivity.class.getSimpleName();
    private Integer pageNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        FirebaseUtil.logScreenEvent(this, FirebaseScreenName.NCERT_PDF_SCREEN);
        initActionBar();
        // getExtras returns null when the Intent carries no extras; the action bar then keeps its
        // default title and no dialog is shown.
        Bundle extras = getIntent().getExtras();
        // The loading dialog is shown only when extras exist, and closed once the title is set,
        // the last thing loaded here. The title falls back to the app name when CHAPTER_NAME is
        // missing.
        if (extras != null) {
            Dialog loadingDialog = DialogUtils.getLoadingDialog(this, Resource.toString(R.string.loading));
            loadingDialog.show();
            String title = extras.getString(Constants.Keys.Companion.getCHAPTER_NAME(), Resource.toString(R.string.app_name));
            getSupportActionBar().setTitle(StringUtils.camelize(title));
            loadingDialog.dismiss();
        }

        Button buttonView10 = (Button) findViewById(R.id.btn10);
        Button buttonView20 = (Button) findViewById(R.id.btn20);

    }

    private void initActionBar() {
        // Shows the up arrow; its taps reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish() only schedules the close, so the event still goes on to super, and super's
            // return value is what gets reported.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
