/*
 * Parses a bundled HTML file of quiz questions with jsoup into Question objects and logs them as
 * JSON. onCreate calls htmlParsing, which selects every question block and reads the question HTML
 * and four option cells from each. It appends each result to qaArrayList and logs the
 * Gson-serialized list under a "result" key. htmlParsingForCBSEMath follows the same path but
 * stores the question and explanation HTML instead of the options. Any failure is caught and
 * printed, and no layout is set, so nothing appears on screen.
 */
package com.tutorial.myrobot.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.tutorial.myrobot.data.Question;

import java.util.ArrayList;

import libs.utils.FileUtils;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HTMLParsingActivity  extends AppCompatActivity {
    private static final String JSON = "json";
    private static final String FILE_NAME = "test11.html";
    /**
     * These attribute selectors compare the whole class attribute string. An element whose class
     * attribute holds other classes besides the named ones is not matched.
     */
    private static final String DIV_Q1= "div[class=Q1]";
    private static final String DIV_QUESTION= "div[class=question]";
    private static final String DIV_OPTIONS= "td[class=ans short-ans]";
    private static final String RESULT = "result";
    private static final String DIV_CORRECT_ANSWER = "div[class=correct answer]";
    private static final String DIV_EXPLANATION = "div[class=card card-body]";
    private static final String H1 = "h1";


    /**
     * Results pile up here across calls, because neither parsing method clears the list first.
     */
    private ArrayList<Question> qaArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        htmlParsing();
    }

    private void htmlParsing(){
        try {
            String html = FileUtils.getFileFromAsset(FILE_NAME);
            org.jsoup.nodes.Document doc = Jsoup.parse(html);
            Elements qaElements = doc.select(DIV_Q1);
            for (int i = 0; i < qaElements.size(); i++) {
                Element divBody = qaElements.get(i);
                Question question = new Question();
                // Elements.html() joins the inner HTML of every match. Nested markup such as
                // images or MathML is kept, and several question divs in one block would be
                // concatenated.
                question.setQuestions(divBody.select(DIV_QUESTION).html());
                Elements options = divBody.select(DIV_OPTIONS);
                // Each block needs at least four option cells. With fewer, get throws, the catch
                // ends the whole loop, later blocks are skipped and nothing is logged.
                question.setOption1(options.get(0).html());
                question.setOption2(options.get(1).html());
                question.setOption3(options.get(2).html());
                question.setOption4(options.get(3).html());
                qaArrayList.add(question);
                Log.d("====position",""+i);
            }
            // The list is serialized to a string and then stored as a string value. The logged
            // JSON therefore holds the array escaped inside "result", e.g. {"result":"[{...}]"},
            // not as nested JSON.
            String result = new Gson().toJson(qaArrayList);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(RESULT, result);
            Log.d(JSON, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void htmlParsingForCBSEMath(){
        try {
            String html = FileUtils.getFileFromAsset(FILE_NAME);
            org.jsoup.nodes.Document doc = Jsoup.parse(html);
            Elements qaElements = doc.select(DIV_Q1);
            for (int i = 0; i < qaElements.size(); i++) {
                Element divBody = qaElements.get(i);
                Question question = new Question();
                question.setQuestions(divBody.select(DIV_QUESTION).html());
                // Options are not read here; only the question and the explanation card HTML are
                // kept.
                question.setExplanation(divBody.select(DIV_EXPLANATION).html());
                qaArrayList.add(question);
                Log.d("====position",""+i);
            }
            String result = new Gson().toJson(qaArrayList);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(RESULT, result);
            Log.d(JSON, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
