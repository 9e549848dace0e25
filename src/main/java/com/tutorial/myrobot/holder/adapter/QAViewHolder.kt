/*
 * Shows one quiz record in six WebViews: the question, options A to D and an explanation, each
 * wrapped in an HTML page that loads MathJax. It reports events to the owner through
 * OnItemSelectListener. The constructor looks up the views, gives every WebView the same settings
 * and a progress-tracking client, and sets default styling. onBindViewHolder must run before the
 * explanation methods, because they and the page callbacks read the stored record and position.
 * The WebView clients share the noOfDataLoaded counter, which onBindViewHolder resets, and they
 * call onDataLoad once the question and all four option pages have finished.
 */
package com.tutorial.myrobot.holder.adapter

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants.Values
import com.tutorial.myrobot.qaview.model.QAViewResponse

import libs.utils.DrawableUtils
import libs.utils.Resource

/**
 * Holds the looked-up child views of one inflated item layout and handles clicks on the
 * explanation toggle. The shown code does not make it extend any RecyclerView type, so it is owned
 * and driven by whatever creates it.
 */
class QAViewHolder(private val listener: OnItemSelectListener, view: View) : View.OnClickListener {

    /**
     * The record from the last bind. showExplanation, showHideExplanation and the page callbacks
     * read this field when they run, so a callback that arrives after a rebind sees the new
     * record.
     */
    private var result: QAViewResponse? = null

    /**
     * Stays -1 until the first bind. It is copied into the explanation toggle's tag and passed to
     * onDataLoad.
     */
    private var position: Int = -1
    /**
     * Counts finished loads of the question and option pages since the last bind. Explanation
     * loads are excluded, and it is -1 until the first bind resets it to 0.
     */
    private var noOfDataLoaded: Int = -1

    //WebView
    private var mWebViewQA: WebView? = view.findViewById(R.id.formula_page)
    /**
     * Every view reference is nullable because findViewById may find nothing in the layout. Each
     * later use goes through ?., so a missing view is simply skipped.
     */
    private var mWebViewOptionA: WebView? = view.findViewById(R.id.mWebViewOptionA)
    private var mWebViewOptionB: WebView? = view.findViewById(R.id.mWebViewOptionB)
    private var mWebViewOptionC: WebView? = view.findViewById(R.id.mWebViewOptionC)
    private var mWebViewOptionD: WebView? = view.findViewById(R.id.mWebViewOptionD)
    private var mWebViewExplanation: WebView? = view.findViewById(R.id.mWebViewExplanation)

    /**
     * Acts as the show/hide button for the explanation. It is labelled "Answer" when the record
     * has no options.
     */
    private var txtExplanation: TextView? = view.findViewById(R.id.txtExplanation)

    //Progress Bar
    private var pdQA: ProgressBar? = view.findViewById(R.id.pdqa)
    /**
     * pdExp follows only the explanation WebView. pdQA is shared by the question and the four
     * option views, so it hides when any one of them finishes, not when all five have.
     */
    private var pdExp: ProgressBar? = view.findViewById(R.id.pdexp)

    /**
     * A bordered panel around the explanation WebView. It starts hidden.
     */
    private var llexplanation: RelativeLayout? = view.findViewById(R.id.llexplanation)
    /**
     * Container for the four option WebViews. It is hidden as a whole when the record has no
     * options.
     */
    private var mOptions: LinearLayout? = view.findViewById(R.id.options)

    /**
     * Settings and clients are attached before any page is loaded, so the first bind already gets
     * JavaScript for MathJax and the progress and count callbacks.
     */
    init {
        initWebSetting()
        initDefault()
    }

    /**
     * Gives each of the six WebViews the same settings and its own WebViewClient. All the clients
     * write to this holder's shared counter and progress bars.
     */
    private fun initWebSetting() {
        mWebViewQA?.let { setWebViewSetting(it) }
        mWebViewOptionA?.let { setWebViewSetting(it) }
        mWebViewOptionB?.let { setWebViewSetting(it) }
        mWebViewOptionC?.let { setWebViewSetting(it) }
        mWebViewOptionD?.let { setWebViewSetting(it) }
        mWebViewExplanation?.let { setWebViewSetting(it) }

        mWebViewQA?.let { setWebViewClient(it) }
        mWebViewOptionA?.let { setWebViewClient(it) }
        mWebViewOptionB?.let { setWebViewClient(it) }
        mWebViewOptionC?.let { setWebViewClient(it) }
        mWebViewOptionD?.let { setWebViewClient(it) }
        mWebViewExplanation?.let { setWebViewClient(it) }
    }

    /**
     * Builds the backgrounds from colour resources with DrawableUtils and hides the explanation
     * panel until showExplanation or showHideExplanation opens it.
     */
    private fun initDefault() {
        llexplanation?.background = DrawableUtils.getDrawable(GradientDrawable.RECTANGLE, Resource.toColor(R.color.White),
            Resource.toColor(R.color.DarkGray), 2, 5)
        llexplanation?.visibility = View.GONE
        txtExplanation?.setTextColor(Resource.toColor(R.color.White))
        txtExplanation?.background = DrawableUtils.getDrawable(GradientDrawable.RECTANGLE,
            Resource.toColor(R.color.colorPrimary), Resource.toColor(R.color.colorPrimary), 2, 5)

        // Clicks arrive in onClick, which forwards them to the listener instead of toggling
        // anything here.
        txtExplanation?.setOnClickListener(this)
    }


    /**
     * Order matters here. Image paths are rewritten in the record first, the counter is reset
     * before any load starts, and result and position are stored before the loads, because the
     * page callbacks run later and read them. loadDataWithBaseURL returns at once, and completion
     * is reported through onPageFinished.
     */
    fun onBindViewHolder(data: QAViewResponse, pos: Int) {
        updateImagePath(data)
        // Resetting here lets a rebind count its own five finishes, starting from zero.
        noOfDataLoaded = 0
        this.position = pos
        this.result = data
        // onClick reads this tag back as an Int and reports it as the clicked position.
        txtExplanation?.tag = this.position
        // The question page resolves relative references against Values.ASSET_PATH, loads two
        // stylesheets and MathJax over the network, and configures MathJax to show no status
        // messages. A null questions field is inserted by the string template as the text "null".
        mWebViewQA?.loadDataWithBaseURL(Values.ASSET_PATH,
            "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "<link href=\"https://app-host.example/assets/css/style.css\" type=\"text/css\" rel=\"stylesheet\"/><link href=\"https://app-host.example/assets/css/bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/>" +
                    "<title>MathJax MathML Test Page</title>\n" +
                    "<!-- Copyright (c) 2010-2018 The MathJax Consortium -->\n" +
                    "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                    "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                    "<script type=\"text/javascript\" async\n" +
                    "  src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-MML-AM_CHTML\">\n" +
                    "</script>\n" +
                    "<script type=\"text/x-mathjax-config\">\n\tMathJax.Hub.Config({\n\t  messageStyle: \"none\"\n\t});\n\t</script>" +
                    "<style>\n.circle {\n  width: 20px;\n  height: 20px;\n  border-radius: 50%;\n  font-size: 10px;\n  color: #fff;\n  line-height: 20px;\n  text-align: center;\n  background: #4CAF50\n}\n\n</style>" +
                    "<style>\n.button {\n  background-color: #3B99D9; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button11 {\n  background-color: #4CAF50; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button5 {border-radius: 50%;\n font-size: 10px;\n  text-align: center;\n  }\n</style>\n" +
                    "</head>\n" +
                    "<body style=\"text-align:justify\">" +
                    "${result?.questions}" +
                    "</body>\n" +
                    "</html>",
            Values.MIME_TYPE_TEXT_HTML, Values.UTF_8, null)
        // Only optionA is checked. When it is null the whole option block is hidden and just the
        // question page loads, so the counter cannot reach 5. onPageFinished covers that case
        // separately. When optionA is present, B to D are loaded as they are, even if null.
        if (result?.optionA == null) {
            mOptions?.visibility = View.GONE
            txtExplanation?.text = "Answer"
        } else {
            mOptions?.visibility = View.VISIBLE
            // Option pages leave out the external stylesheets. Their body starts with the letter
            // badge from getOptions, followed by the option's HTML. For example, with answer "b",
            // option A gets the incorrect-style "A" badge.
            mWebViewOptionA?.loadDataWithBaseURL(Values.ASSET_PATH,
                "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<title>MathJax MathML Test Page</title>\n" +
                        "<!-- Copyright (c) 2010-2018 The MathJax Consortium -->\n" +
                        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                        "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                        "<script type=\"text/javascript\" async\n" +
                        "  src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-MML-AM_CHTML\">\n" +
                        "</script>\n" +
                        "<script type=\"text/x-mathjax-config\">\n\tMathJax.Hub.Config({\n\t  messageStyle: \"none\"\n\t});\n\t</script>" +
                        "<style>\n.circle {\n  width: 20px;\n  height: 20px;\n  border-radius: 50%;\n  font-size: 10px;\n  color: #fff;\n  line-height: 20px;\n  text-align: center;\n  background: #4CAF50\n}\n\n</style>" +
                        "<style>\n.button {\n  background-color: #3B99D9; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button11 {\n  background-color: #4CAF50; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button5 {border-radius: 50%;\n font-size: 10px;\n  text-align: center;\n  }\n</style>\n" +
                        "</head>\n" +
                        "<body>" +
                        getOptions("a", result?.answer) +
                        "${result?.optionA}" +
                        "</body>\n" +
                        "</html>",
                Values.MIME_TYPE_TEXT_HTML, Values.UTF_8, null)
            // Same page as option A, with letter "b" and optionB. Only this page gets the
            // correct-style badge when the answer is "b" or "B".
            mWebViewOptionB?.loadDataWithBaseURL(Values.ASSET_PATH,
                "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<title>MathJax MathML Test Page</title>\n" +
                        "<!-- Copyright (c) 2010-2018 The MathJax Consortium -->\n" +
                        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                        "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                        "<script type=\"text/javascript\" async\n" +
                        "  src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-MML-AM_CHTML\">\n" +
                        "</script>\n" +
                        "<script type=\"text/x-mathjax-config\">\n\tMathJax.Hub.Config({\n\t  messageStyle: \"none\"\n\t});\n\t</script>" +
                        "<style>\n.circle {\n  width: 20px;\n  height: 20px;\n  border-radius: 50%;\n  font-size: 10px;\n  color: #fff;\n  line-height: 20px;\n  text-align: center;\n  background: #4CAF50\n}\n\n</style>" +
                        "<style>\n.button {\n  background-color: #3B99D9; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button11 {\n  background-color: #4CAF50; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button5 {border-radius: 50%;\n font-size: 10px;\n  text-align: center;\n  }\n</style>\n" +
                        "</head>\n" +
                        "<body>" +
                        getOptions("b", result?.answer) +
                        "${result?.optionB}" +
                        "</body>\n" +
                        "</html>",
                Values.MIME_TYPE_TEXT_HTML, Values.UTF_8, null)

            mWebViewOptionC?.loadDataWithBaseURL(Values.ASSET_PATH,
                "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<title>MathJax MathML Test Page</title>\n" +
                        "<!-- Copyright (c) 2010-2018 The MathJax Consortium -->\n" +
                        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                        "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                        "<script type=\"text/javascript\" async\n" +
                        "  src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-MML-AM_CHTML\">\n" +
                        "</script>\n" +
                        "<script type=\"text/x-mathjax-config\">\n\tMathJax.Hub.Config({\n\t  messageStyle: \"none\"\n\t});\n\t</script>" +
                        "<style>\n.circle {\n  width: 20px;\n  height: 20px;\n  border-radius: 50%;\n  font-size: 10px;\n  color: #fff;\n  line-height: 20px;\n  text-align: center;\n  background: #4CAF50\n}\n\n</style>" +
                        "<style>\n.button {\n  background-color: #3B99D9; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button11 {\n  background-color: #4CAF50; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button5 {border-radius: 50%;\n font-size: 10px;\n  text-align: center;\n  }\n</style>\n" +
                        "</head>\n" +
                        "<body>" +
                        getOptions("c", result?.answer) +
                        "${result?.optionC}" +
                        "</body>\n" +
                        "</html>",
                Values.MIME_TYPE_TEXT_HTML, Values.UTF_8, null)

            // Option D is the fifth page counted. When it and the other four have finished, the
            // counter reaches 5.
            mWebViewOptionD?.loadDataWithBaseURL(Values.ASSET_PATH,
                "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<title>MathJax MathML Test Page</title>\n" +
                        "<!-- Copyright (c) 2010-2018 The MathJax Consortium -->\n" +
                        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                        "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                        "<script type=\"text/javascript\" async\n" +
                        "  src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-MML-AM_CHTML\">\n" +
                        "</script>\n" +
                        "<script type=\"text/x-mathjax-config\">\n\tMathJax.Hub.Config({\n\t  messageStyle: \"none\"\n\t});\n\t</script>" +
                        "<style>\n.circle {\n  width: 20px;\n  height: 20px;\n  border-radius: 50%;\n  font-size: 10px;\n  color: #fff;\n  line-height: 20px;\n  text-align: center;\n  background: #4CAF50\n}\n\n</style>" +
                        "<style>\n.button {\n  background-color: #3B99D9; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button11 {\n  background-color: #4CAF50; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button5 {border-radius: 50%;\n font-size: 10px;\n  text-align: center;\n  }\n</style>\n" +
                        "</head>\n" +
                        "<body>" +
                        getOptions("d", result?.answer) +
                        "${result?.optionD}" +
                        "</body>\n" +
                        "</html>",
                Values.MIME_TYPE_TEXT_HTML, Values.UTF_8, null)
        }
        // The explanation page is not loaded here. The toggle is only shown when there is
        // something to load later, and it stays hidden for null or "".
        if (result?.explanation.isNullOrEmpty()) {
            txtExplanation?.visibility = View.GONE
        } else {
            txtExplanation?.visibility = View.VISIBLE
        }
    }

    /**
     * Changes the passed record in place, so the caller's copy also keeps the rewritten paths
     * after binding.
     */
    private fun updateImagePath(data: QAViewResponse) {
        data.questions = buildImageURL(data.questions)
        data.optionA = buildImageURL(data.optionA)
        data.optionB = buildImageURL(data.optionB)
        data.optionC = buildImageURL(data.optionC)
        data.optionD = buildImageURL(data.optionD)
        data.explanation = buildImageURL(data.explanation)
    }

    /**
     * Removes every "www/" from the HTML. For example, src="www/img/q1.png" becomes
     * src="img/q1.png", which the WebView then resolves against the ASSET_PATH base URL. Null and
     * text without "www/" are returned unchanged.
     */
    private fun buildImageURL(question: String?): String? {
        return if (question != null && question.contains("www/")) {
            question.replace("www/", "")
        } else {
            question
        }
    }

    /**
     * Registered only on txtExplanation, so v is that view and its tag is the bound position. What
     * a click does, such as showing the explanation, is decided by the listener.
     */
    override fun onClick(v: View?) {
        listener.onItemSelect(v, v?.tag as Int)
    }

    /**
     * Opens the panel and reloads the explanation page on every call. It uses the record from the
     * last bind, and onPageStarted turns on pdExp while the page loads.
     */
    fun showExplanation() {
        llexplanation?.visibility = View.VISIBLE
        mWebViewExplanation?.visibility = View.VISIBLE
        mWebViewExplanation?.loadDataWithBaseURL(Values.ASSET_PATH,
            "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "<link href=\"https://app-host.example/assets/css/style.css\" type=\"text/css\" rel=\"stylesheet\"/><link href=\"https://app-host.example/assets/css/bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/>" +
                    "<title>MathJax MathML Test Page</title>\n" +
                    "<!-- Copyright (c) 2010-2018 The MathJax Consortium -->\n" +
                    "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                    "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                    "<script type=\"text/javascript\" async\n" +
                    "  src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-MML-AM_CHTML\">\n" +
                    "</script>\n" +
                    "<script type=\"text/x-mathjax-config\">\n\tMathJax.Hub.Config({\n\t  messageStyle: \"none\"\n\t});\n\t</script>" +
                    "<style>\n.circle {\n  width: 20px;\n  height: 20px;\n  border-radius: 50%;\n  font-size: 10px;\n  color: #fff;\n  line-height: 20px;\n  text-align: center;\n  background: #4CAF50\n}\n\n</style>" +
                    "<style>\n.button {\n  background-color: #3B99D9; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button11 {\n  background-color: #4CAF50; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button5 {border-radius: 50%;\n font-size: 10px;\n  text-align: center;\n  }\n</style>\n" +
                    "</head>\n" +
                    "<body style=\"text-align:justify\">" +
                    "${result?.explanation}" +
                    "</body>\n" +
                    "</html>",
            Values.MIME_TYPE_TEXT_HTML, Values.UTF_8, null)
    }

    /**
     * Only hides the panel and WebView. The loaded page stays, and the next show reloads it
     * anyway.
     */
    fun hideExplanation() {
        llexplanation?.visibility = View.GONE
        mWebViewExplanation?.visibility = View.GONE
    }

    /**
     * The toggle state is read from the explanation WebView's visibility, not the panel's. Opening
     * reloads the page from the current record each time, exactly as showExplanation does.
     */
    fun showHideExplanation() {
        if (mWebViewExplanation?.visibility == View.VISIBLE) {
            mWebViewExplanation?.visibility = View.GONE
            llexplanation?.visibility = View.GONE
        } else {
            llexplanation?.visibility = View.VISIBLE
            mWebViewExplanation?.visibility = View.VISIBLE
            mWebViewExplanation?.loadDataWithBaseURL(Values.ASSET_PATH,
                "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<link href=\"https://app-host.example/assets/css/style.css\" type=\"text/css\" rel=\"stylesheet\"/><link href=\"https://app-host.example/assets/css/bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/>" +
                        "<title>MathJax MathML Test Page</title>\n" +
                        "<!-- Copyright (c) 2010-2018 The MathJax Consortium -->\n" +
                        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                        "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                        "<script type=\"text/javascript\" async\n" +
                        "  src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-MML-AM_CHTML\">\n" +
                        "</script>\n" +
                        "<script type=\"text/x-mathjax-config\">\n\tMathJax.Hub.Config({\n\t  messageStyle: \"none\"\n\t});\n\t</script>" +
                        "<style>\n.circle {\n  width: 20px;\n  height: 20px;\n  border-radius: 50%;\n  font-size: 10px;\n  color: #fff;\n  line-height: 20px;\n  text-align: center;\n  background: #4CAF50\n}\n\n</style>" +
                        "<style>\n.button {\n  background-color: #3B99D9; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button11 {\n  background-color: #4CAF50; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button5 {border-radius: 50%;\n font-size: 10px;\n  text-align: center;\n  }\n</style>\n" +
                        "</head>\n" +
                        "<body style=\"text-align:justify\">" +
                        "${result?.explanation}" +
                        "</body>\n" +
                        "</html>",
                Values.MIME_TYPE_TEXT_HTML, Values.UTF_8, null)
        }
    }

    /**
     * JavaScript must be on for MathJax to typeset. The single-column layout, overview mode and
     * wide viewport fit the page to the view's width. setInitialScale takes a percentage, so 1
     * sets the starting zoom to 1 percent. DOM storage is enabled for the page scripts.
     */
    private fun setWebViewSetting(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.isHorizontalScrollBarEnabled = false
        webView.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.settings?.loadWithOverviewMode = true
        webView.settings?.useWideViewPort = true
        webView.settings?.domStorageEnabled = true
        webView.setInitialScale(1)
    }

    /**
     * Uses the WebView's id to tell the explanation view apart from the other five, and so to
     * choose which progress bar and which counting logic applies.
     */
    private fun setWebViewClient(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Explanation loads only hide pdExp and never add to the counter.
                if (view?.id == R.id.mWebViewExplanation) {
                    pdExp?.visibility = View.GONE
                } else {
                    pdQA?.visibility = View.GONE
                    // With options present, the question plus A to D give five finishes, and
                    // onDataLoad fires once, on the exact step from 4 to 5. Further finishes
                    // before the next bind push the count past 5 and do not fire it again.
                    ++noOfDataLoaded
                    // question plus four options have finished loading
                    if (noOfDataLoaded == 5) {
                        listener.onDataLoad(position)
                    }
                }
                // Without options there is no count to wait for, so each finished page calls
                // onDataLoad. That includes the question page and every later explanation load, so
                // the listener can be called more than once per bind.
                if (result?.optionA == null) {
                    listener.onDataLoad(position)
                }
            }

            // Shows the matching progress bar whenever any of the six pages starts loading.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (view?.id == R.id.mWebViewExplanation) {
                    pdExp?.visibility = View.VISIBLE
                } else {
                    pdQA?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Compares the option letter with the answer, ignoring case, and wraps the upper-case letter
     * in the correct or incorrect start marker followed by Values.option_end. For example, answer
     * "C" with option "c" gives option_correct_start + "C" + option_end. A null answer never
     * matches, so every option gets the incorrect marker.
     */
    private fun getOptions(option: String, answer: String?): String {
        return if (option.toLowerCase() == answer?.toLowerCase()) {
            Values.option_correct_start + option.toUpperCase() + Values.option_end
        } else {
            Values.option_incorrect_start + option.toUpperCase() + Values.option_end
        }
    }

    /**
     * Callbacks to the owner. onItemSelect carries the clicked view and the bound position, and
     * onDataLoad carries the position whose pages have finished loading, as counted in
     * onPageFinished.
     */
    interface OnItemSelectListener {
        fun onItemSelect(v: View?, position: Int)
        fun onDataLoad(position: Int)
    }

}
