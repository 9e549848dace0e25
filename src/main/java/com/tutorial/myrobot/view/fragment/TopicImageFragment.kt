package com.tutorial.myrobot.view.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.interfaces.TopicCallBackListener
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.TopicDTO
import com.tutorial.myrobot.viewmodels.TopicViewModel

import libs.analytics.firebase.FirebaseScreenName
import libs.analytics.firebase.FirebaseUtil
import libs.utils.Resource

class TopicImageFragment : Fragment(){

   private var mCallBack : TopicCallBackListener? = null
   private lateinit var mViewModel : TopicViewModel

    /**
     * This method is invoked to initialized the fragment view
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return View?
     * */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_topic_image,container,false)
    }

    /**
     * This method is called once fragment view is created.
     * @param view View
     * @param savedInstanceState Bundle?
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    /**
     * This method perform all the initialization
     */
    private fun init(){
        FirebaseUtil.logScreenEvent(activity, FirebaseScreenName.TOPIC_IMAGE_SCREEN)
        // The view model is scoped to the activity, so this fragment shares topic data and errors
        // with the activity's other fragments. The `activity!!` holds here because onViewCreated
        // runs only while the fragment is attached.
        mViewModel = ViewModelProviders.of(activity!!).get(TopicViewModel::class.java)
        // The observers are registered before the early return. If no data is cached yet, the
        // later response still reaches updateViews.
        setObserver()
        // If the shared view model already holds a result, it is rendered at once. Otherwise the
        // screen waits for the observer.
        if(!mViewModel.isTopicDataAvailable()){
            return
        }
        val topicDTO = mViewModel.getTopicDTO()
        // Only the first topic of the result is shown.
        val topic : TopicDTO.Topic? = topicDTO?.result?.get(0)
        view!!.findViewById<TextView>(R.id.mTopicTitle).text = topic?.chapterName
        view!!.findViewById<TextView>(R.id.mTopicDesc).text = topic?.topicName
        loadImage(topic?.topicImage1)
    }

    /**
     * This method observe the changes in view model
     */
    private fun setObserver(){
        // Observing with the view's lifecycle owner means updates arrive only while the fragment
        // is started. The observers are dropped when the view is destroyed.
        mViewModel.onTopicResponse()?.observe(viewLifecycleOwner, Observer<TopicDTO> {
            updateViews(it)
        })

        mViewModel.onError()?.observe(viewLifecycleOwner, Observer<ErrorModel> {
            if(null!=it){
                // Only errors whose data object is a TopicDTO are reported here. Errors from other
                // requests on the shared view model are ignored.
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
        // This is called before the result is checked, so it fires for both a filled and an empty
        // response.
        mCallBack?.onResponseComplete()
        // A null response or an empty result list is reported as "no result found".
        if(null!=topicDTO && !topicDTO.result.isNullOrEmpty()){
            val topic : TopicDTO.Topic? = topicDTO.result?.get(0)
            mCallBack?.setTitle(topic?.topicName)
            view!!.findViewById<TextView>(R.id.mTopicTitle).text = topic?.chapterName
            view!!.findViewById<TextView>(R.id.mTopicDesc).text = topic?.topicName
            loadImage(topic?.topicImage1)
        }else{
            mCallBack?.onError(Resource.toString(R.string.no_result_found))
        }
    }

    /**
     * This method is used render the image to webview
     */
    private fun loadImage(img : String?){
        // The settings and client are reapplied on every load, so the WebView is configured before
        // loadDataWithBaseURL runs.
        setWebViewSetting(view!!.findViewById(R.id.mWebView))
        setWebViewClient(view!!.findViewById(R.id.mWebView))
        // htmlEncode escapes quotes and angle brackets, so a `"` in the image value becomes
        // `&quot;` and stays inside the src attribute.
        val imgTag = """
            <img src="${TextUtils.htmlEncode(img.toString())}">
        """.trimIndent()
        // No base URL is given, so the stylesheets and the MathJax script in this wrapper are
        // referenced by absolute https URLs.
        view!!.findViewById<WebView>(R.id.mWebView).loadDataWithBaseURL(null,
            "<!DOCTYPE html>\n<html>\n<head>\n<link href=\"https://lessons.example/assets/css/style.css\" type=\"text/css\" rel=\"stylesheet\"/><link href=\"https://lessons.example/assets/css/bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/><title>MathJax MathML Test Page</title>\n<!-- Copyright (c) 2010-2018 The MathJax Consortium -->\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n<script type=\"text/javascript\" async\n  src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-MML-AM_CHTML\">\n</script>\n<script type=\"text/x-mathjax-config\">\n\tMathJax.Hub.Config({\n\t  messageStyle: \"none\"\n\t});\n\t</script><style>\n.circle {\n  width: 20px;\n  height: 20px;\n  border-radius: 50%;\n  font-size: 10px;\n  color: #fff;\n  line-height: 20px;\n  text-align: center;\n  background: #4CAF50\n}\n\n</style><style>\n.button {\n  background-color: #3B99D9; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button11 {\n  background-color: #4CAF50; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button5 {border-radius: 50%;\n font-size: 10px;\n  text-align: center;\n  }\n</style>\n</head>\n<body style=\"text-align:justify\">"
                    + imgTag + "</body>\n</html>",
            "text/html",
            "UTF-8",
            null)

    }

    /**
     * This method set WebView setting
     * @param webView WebView
     */
    private fun setWebViewSetting(webView: WebView){
        // JavaScript is required for the MathJax script embedded in the page wrapper.
        webView.settings.javaScriptEnabled = true
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Overview mode together with the wide viewport and the initial scale of 1 percent starts
        // the page zoomed out to fit the screen width.
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true
        webView.settings.setSupportZoom(true)
        // Pinch zoom is allowed, but the on-screen zoom buttons stay hidden.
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
                super.onPageFinished(view, url)
                // The progress bar shown in onPageStarted is hidden here. After detach, mCallBack
                // is null and both calls do nothing.
                mCallBack?.hideProgressBar()
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mCallBack?.showProgressBar()
            }
        })

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement TopicCallBackListener leaves mCallBack null. Every use is
        // null-checked, so the fragment still renders without it.
        if(context is TopicCallBackListener)
            mCallBack = context

    }

    override fun onDetach() {
        super.onDetach()
        // The reference is cleared so the fragment keeps no hold on an activity it has left.
        mCallBack = null
    }
}
