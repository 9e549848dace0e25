/*
 * Shows a topic's HTML description in a WebView, wrapped in a page that loads remote stylesheets
 * and the MathJax script. The TopicViewModel is taken from the hosting activity, so its data and
 * errors are shared with any other fragment of that activity. Once the view exists, init
 * configures the WebView and setObserver subscribes to the response and error streams. A response
 * flows through updateViews into loadHTMLData, and page start and finish events are reported to
 * the host as progress changes.
 */
package com.tutorial.myrobot.view.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.interfaces.TopicCallBackListener
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.TopicDTO
import com.tutorial.myrobot.viewmodels.TopicViewModel

import libs.analytics.firebase.FirebaseScreenName
import libs.analytics.firebase.FirebaseUtil
import libs.utils.Resource

class WebViewFragment : Fragment(){

   /**
    * Set in onAttach only when the host implements TopicCallBackListener; it stays null otherwise
    * and after onDetach, so every callback call through the safe call is then skipped.
    */
   private var mCallBack : TopicCallBackListener? = null
   /**
    * Assigned in init; because it is lateinit, setObserver must not run before init.
    */
   private lateinit var mViewModel : TopicViewModel

    /**
     * This method is invoked to initialized the fragment view
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return View?
     * */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_webview,container,false)
    }

    /**
     * This method is called once fragment view is created.
     * @param view View
     * @param savedInstanceState Bundle?
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must precede setObserver, since setObserver reads mViewModel, which init assigns,
        // and view is non-null only from onViewCreated on.
        init()
        setObserver()
    }


    /**
     * This method perform all the initialization
     */
    private fun init(){
        FirebaseUtil.logScreenEvent(activity, FirebaseScreenName.TOPIC_SCREEN)
        // activity!! throws if the fragment is not attached to an activity at this point.
        mViewModel = ViewModelProviders.of(activity!!).get(TopicViewModel::class.java)
        // Settings and client are applied once, before the observers are registered, so they are
        // in place before updateViews triggers the first page load.
        setWebViewSetting(view!!.findViewById(R.id.mWebView))
        setWebViewClient(view!!.findViewById(R.id.mWebView))
    }

    /**
     * This method set WebView setting
     * @param webView WebView
     */
    private fun setWebViewSetting(webView: WebView){
        // JavaScript is needed for the MathJax script that loadHTMLData puts in the page head to
        // typeset formulas.
        webView.settings.javaScriptEnabled = true
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true
        // Pinch zoom works through the built-in controls, while the on-screen zoom buttons stay
        // hidden.
        webView.settings.setSupportZoom(true)
        webView.settings.setBuiltInZoomControls(true)
        webView.settings.setDisplayZoomControls(false)
        webView.setInitialScale(1)
    }

    /**
     * This method is used to listen the webview state
     * @param webView WebView
     */
    private fun setWebViewClient(webView: WebView){
        webView.setWebViewClient(object : WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                // Each page load pairs one showProgressBar on start with one hideProgressBar on
                // finish.
                super.onPageFinished(view, url)
                mCallBack?.hideProgressBar()
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mCallBack?.showProgressBar()
            }
        })

    }

    /**
     * This method observe the changes in view model
     */
    private fun setObserver(){
        // Observing with the view's lifecycle owner limits delivery to while the fragment is
        // started, and drops the observers when the view is destroyed.
        mViewModel.onTopicResponse()?.observe(viewLifecycleOwner, Observer<TopicDTO> {
            updateViews(it)
        })

        mViewModel.onError()?.observe(viewLifecycleOwner, Observer<ErrorModel> {
            if(null!=it){
                // Only errors whose dataObject is a TopicDTO are forwarded; errors from other
                // requests on the shared view model are ignored here.
                if(it.dataObject is TopicDTO){
                    mCallBack?.onError(Resource.toString(R.string.something_went_wrong_please_try))
                }
            }
        })
    }

    /**
     * This method update the views
     */
    private fun updateViews(topicDTO :TopicDTO?){
        // Called before the checks, so the host learns the request ended whether topics or an
        // empty result arrived.
        mCallBack?.onResponseComplete()
        // A null DTO, a null result or an empty list all end in no_result_found; with three
        // topics, only the one at index 0 is shown.
        if(null!=topicDTO && !topicDTO.result.isNullOrEmpty()){
            val topic : TopicDTO.Topic? = topicDTO.result?.get(0)
            mCallBack?.setTitle(topic?.topicName)
            loadHTMLData(topic?.topicDescription)
        }else{
            mCallBack?.onError(Resource.toString(R.string.no_result_found))
        }
    }

    /**
     * This method is used to load the HTML data into webview
     */
    private fun loadHTMLData(source : String?){
        // Relative links in the description resolve against ASSET_PATH; the description goes
        // between the fixed head and the closing tags, so its markup renders with the linked
        // stylesheets and MathJax.
        view!!.findViewById<WebView>(R.id.mWebView).loadDataWithBaseURL(
            Constants.Values.ASSET_PATH,
            "<!DOCTYPE html>\n<html>\n<head>\n<link href=\"https://lessons.example/assets/css/style.css\" type=\"text/css\" rel=\"stylesheet\"/><link href=\"https://lessons.example/assets/css/bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/><title>MathJax MathML Test Page</title>\n<!-- Copyright (c) 2010-2018 The MathJax Consortium -->\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n<script type=\"text/javascript\" async\n  src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-MML-AM_CHTML\">\n</script>\n<script type=\"text/x-mathjax-config\">\n\tMathJax.Hub.Config({\n\t  messageStyle: \"none\"\n\t});\n\t</script><style>\n.circle {\n  width: 20px;\n  height: 20px;\n  border-radius: 50%;\n  font-size: 10px;\n  color: #fff;\n  line-height: 20px;\n  text-align: center;\n  background: #4CAF50\n}\n\n</style><style>\n.button {\n  background-color: #3B99D9; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button11 {\n  background-color: #4CAF50; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button5 {border-radius: 50%;\n font-size: 10px;\n  text-align: center;\n  }\n</style>\n</head>\n<body style=\"text-align:justify\">"
                    + source + "</body>\n</html>",
            Constants.Values.MIME_TYPE_TEXT_HTML,
            Constants.Values.UTF_8,
            null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is TopicCallBackListener)
            mCallBack = context

    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference means WebView callbacks arriving after detach reach no activity.
        mCallBack = null
    }
}
