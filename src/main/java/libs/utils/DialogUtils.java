/*
 * Builds and shows the app's dialogs: a non-cancelable loading dialog, plain alert dialogs with
 * one or two buttons, and custom-layout dialogs whose body is either an HTML page in a WebView or
 * a set of text views. Loading dialogs get a shared show listener and a shared dismiss listener.
 * These add each dialog to a static list when it appears and drop it when it goes away, so
 * dismissAll can close every loading dialog still on screen. The custom-layout dialogs share one
 * pattern: inflate the layout, fill and style its views, show it through AlertDialog.Builder, and
 * only then wire the button clicks to the AlertDialog that show returned.
 */
package libs.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tutorial.myrobot.R;

import java.util.ArrayList;

public class DialogUtils {

    // HTML page start (stylesheets, MathJax setup, button styles) wrapped around payment dialog content
    private static final String MATH_JAX_HEADER = "<!DOCTYPE html>\n<html>\n<head>\n<link href=\"https://teachingapp.example/assets/css/style.css\" type=\"text/css\" rel=\"stylesheet\"/><link href=\"https://teachingapp.example/assets/css/bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/><title>MathJax MathML Test Page</title>\n<!-- Copyright (c) 2010-2018 The MathJax Consortium -->\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n<script type=\"text/javascript\" async\n  src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-MML-AM_CHTML\">\n</script>\n<script type=\"text/x-mathjax-config\">\n\tMathJax.Hub.Config({\n\t  messageStyle: \"none\"\n\t});\n\t</script><style>\n.circle {\n  width: 20px;\n  height: 20px;\n  border-radius: 50%;\n  font-size: 10px;\n  color: #fff;\n  line-height: 20px;\n  text-align: center;\n  background: #4CAF50\n}\n\n</style><style>\n.button {\n  background-color: #3B99D9; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button11 {\n  background-color: #4CAF50; /* Green */\n  border: none;\n  color: white;\n  padding: 5px;\n  text-align: center;\n  text-decoration: none;\n  display: inline-block;\n  font-size: 10px;\n  cursor: pointer;\n  padding-right: 8px;\n  padding-left: 8px;}\n\n.button5 {border-radius: 50%;\n font-size: 10px;\n  text-align: center;\n  }\n</style>\n</head>\n<body style=\"text-align:justify\">";

    /**
     * Closes the body and html elements opened at the end of MATH_JAX_HEADER; the payment dialogs
     * put their content between the two.
     */
    private static final String MATH_JAX_FOOTER = "</body>\n</html>";

    /**
     * Dialogs from getLoadingDialog that are currently showing. The show listener, the dismiss
     * listener and dismissAll each lock on this list before touching it.
     */
    private static final ArrayList<Dialog> sActiveDialogs = new ArrayList<>();

    /**
     * Adds the dialog to sActiveDialogs only once it is shown, so a loading dialog that is built
     * but never shown is not tracked.
     */
    private static DialogInterface.OnShowListener sDialogRegister = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            if (sActiveDialogs == null) {
                return;
            }

            synchronized (sActiveDialogs) {
                sActiveDialogs.add((Dialog) dialog);
            }
        }
    };

    /**
     * Counterpart of sDialogRegister: removes the dialog from the list when it is dismissed;
     * removing one not in the list leaves the list unchanged.
     */
    private static DialogInterface.OnDismissListener sDialogUnregister = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (sActiveDialogs == null) {
                return;
            }

            synchronized (sActiveDialogs) {
                sActiveDialogs.remove(dialog);
            }
        }
    };

    private DialogUtils() {}

    /**
     * Dismisses every tracked dialog that is still showing, then empties the list. Dialogs from
     * the other methods here carry no register listener and are not affected.
     */
    public static void dismissAll() {
        if (sActiveDialogs == null) {
            return;
        }

        synchronized (sActiveDialogs) {
            for (Dialog dialog : sActiveDialogs) {
                // An exception from one dialog is swallowed so the loop goes on to the rest.
                try {
                    if (dialog.isShowing()) {
                        // Detaches the unregister listener first so dismissing does not call back
                        // into sActiveDialogs.remove while the for-each loop walks the list; the
                        // clear after the loop removes all entries at once instead.
                        dialog.setOnDismissListener(null);
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    // Do nothing
                }
            }

            sActiveDialogs.clear();
        }
    }

    /**
     * Returns, without showing it, a dialog with no title bar, a white window background and the
     * dialog_loading layout, with message in its text view. The caller must call show, and only
     * then is the dialog tracked for dismissAll.
     */
    public static Dialog getLoadingDialog(Context context, String message) {
        Dialog lDialog = new Dialog(context);
        // Window features must be requested before setContentView below; Android rejects the
        // request once content is set.
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.color.White));
        lDialog.setContentView(R.layout.dialog_loading);

        ProgressBar lProgressBar = (ProgressBar) lDialog.findViewById(R.id.pb_progress);
        TextView lMessage = (TextView) lDialog.findViewById(R.id.tv_dialog_message);
        lMessage.setText(message);

        // Back presses do not close it, so it stays until the caller dismisses it or dismissAll
        // runs.
        lDialog.setCancelable(false);
        lDialog.setOnShowListener(sDialogRegister);
        lDialog.setOnDismissListener(sDialogUnregister);

        return lDialog;
    }

    /**
     * Shows a message with one button that only closes the dialog; nothing is returned, so the
     * caller cannot dismiss it later.
     */
    public static void showOKDialog(Context context, String message, String positiveText) {
        new AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    /**
     * When onClickListener is non-null it receives the button click in place of the explicit
     * dismiss; when null, the button just closes the dialog.
     */
    public static void showOKDialog(
        Context context,
        String message,
        String positiveText,
        boolean cancelable,
        final DialogInterface.OnClickListener onClickListener
    ) {
        new AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onClickListener == null) {
                        dialog.dismiss();
                    } else {
                        onClickListener.onClick(dialog, which);
                    }
                }
            }).show();
    }

    /**
     * The positive button behaves as in the overload above, while the negative button only closes
     * the dialog and never reaches onClickListener, so the listener sees only BUTTON_POSITIVE
     * clicks.
     */
    public static void showOKDialog(
        Context context,
        String message,
        String positiveText,
        String negativeText,
        boolean cancelable,
        final DialogInterface.OnClickListener onClickListener
    ) {
        new AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onClickListener == null) {
                        dialog.dismiss();
                    } else {
                        onClickListener.onClick(dialog, which);
                    }
                }
            })
            .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    /**
     * Shows the dialog_payment layout with a WebView body built from fixed string resources, plus
     * Cancel and OK buttons. Cancel just closes the dialog; OK closes it and then calls
     * onClickListener, if any, with BUTTON_POSITIVE.
     */
    public static void showPaymentDialog(
        final Context context,
        String title,
        String contents,
        String message,
        final DialogInterface.OnClickListener onClickListener
    ) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_payment, null);
        WebView webView = (WebView) dialogView.findViewById(R.id.wv_thirty_day_description);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView okay = (TextView) dialogView.findViewById(R.id.tv_ok);
        // Three resource strings separated by line breaks, followed by the click_ok text in bold.
        String body =  Resource.toString(R.string.the_sample_papers_and_guess_questions)+"</br></br>" +
                Resource.toString(R.string.you_have_to_enroll)+"</br></br>" +
                 Resource.toString(R.string.for_payment_details)+"<b> "+Resource.toString(R.string.click_ok)+"</b></br></br>";

        // The header supplies the stylesheets and the MathJax script, so the body renders with
        // them; the page is loaded from a string rather than a URL.
        String html = MATH_JAX_HEADER+body+MATH_JAX_FOOTER;
        webView.loadData(html, "text/html", "UTF-8");

        // Fill and stroke both colorPrimary, with stroke width 2 and corner radius 5, through the
        // five-argument DrawableUtils.getDrawable.
        cancel.setBackground(DrawableUtils.getDrawable(GradientDrawable.RECTANGLE, Resource.toColor(R.color.colorPrimary),Resource.toColor(R.color.colorPrimary),2,5));
        okay.setBackground(DrawableUtils.getDrawable(GradientDrawable.RECTANGLE, Resource.toColor(R.color.colorPrimary),Resource.toColor(R.color.colorPrimary),2,5));

        cancel.setText(Resource.toString(R.string.cancel));
        okay.setText(Resource.toString(R.string.ok));

        // The click listeners below need the AlertDialog instance, which only exists after show
        // returns, so they are wired after showing.
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
            .setView(dialogView)
            .show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                if (onClickListener != null) {
                    // The listener receives a new Dialog built from context rather than
                    // alertDialog, which is already dismissed by now; the listener cannot reach
                    // the shown dialog through its first argument.
                    onClickListener.onClick(new Dialog(context), DialogInterface.BUTTON_POSITIVE);
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
    /**
     * Same layout, button styling and click handling as showPaymentDialog, but the WebView body is
     * the title argument itself, placed between header and footer, so title may carry HTML markup.
     */
    public static void showLoginPaymentDialog(
            final Context context,
            String title,
            String contents,
            String message,
            final DialogInterface.OnClickListener onClickListener
    ) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_payment, null);
        WebView webView = (WebView) dialogView.findViewById(R.id.wv_thirty_day_description);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView okay = (TextView) dialogView.findViewById(R.id.tv_ok);

        String html = MATH_JAX_HEADER+title+MATH_JAX_FOOTER;
        webView.loadData(html, "text/html", "UTF-8");

        cancel.setBackground(DrawableUtils.getDrawable(GradientDrawable.RECTANGLE, Resource.toColor(R.color.colorPrimary),Resource.toColor(R.color.colorPrimary),2,5));
        okay.setBackground(DrawableUtils.getDrawable(GradientDrawable.RECTANGLE, Resource.toColor(R.color.colorPrimary),Resource.toColor(R.color.colorPrimary),2,5));

        cancel.setText(Resource.toString(R.string.cancel));
        okay.setText(Resource.toString(R.string.ok));

        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                if (onClickListener != null) {
                    onClickListener.onClick(new Dialog(context), DialogInterface.BUTTON_POSITIVE);
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the generic dialog layout with an optional title, body and sub-body, an OK button and
     * an optional Cancel button. OK closes the dialog and then calls onClickListener, if non-null,
     * with a new Dialog and BUTTON_POSITIVE; Cancel only closes it.
     */
    public static void showStandardDialog(
            final Context context,
            String title,
            String body,
            String subBody,
            String okayCaption,
            String cancelCaption,
            final DialogInterface.OnClickListener onClickListener
    ) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView okay = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView tvBody = (TextView) dialogView.findViewById(R.id.tv_body);
        TextView tvSubBody = (TextView) dialogView.findViewById(R.id.tv_sub_body);

        cancel.setBackground(DrawableUtils.getDrawable(GradientDrawable.RECTANGLE, Resource.toColor(R.color.colorPrimary),Resource.toColor(R.color.colorPrimary),2,5));
        okay.setBackground(DrawableUtils.getDrawable(GradientDrawable.RECTANGLE, Resource.toColor(R.color.colorPrimary),Resource.toColor(R.color.colorPrimary),2,5));

        // Each text section is made visible and filled only when its string is non-empty;
        // otherwise that view keeps its state from the layout. The title is set as plain text,
        // while body and subBody go through Html.fromHtml.
        if (!StringUtils.isEmptyOrNull(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        if (!StringUtils.isEmptyOrNull(body)) {
            tvBody.setVisibility(View.VISIBLE);
            tvBody.setText(Html.fromHtml(body));
        }

        if (!StringUtils.isEmptyOrNull(subBody)) {
            tvSubBody.setVisibility(View.VISIBLE);
            tvSubBody.setText(Html.fromHtml(subBody));
        }

        // Cancel is hidden unless a caption is given; for example, a null cancelCaption gives an
        // OK-only dialog.
        cancel.setVisibility(View.GONE);
        if (!StringUtils.isEmptyOrNull(cancelCaption)) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(cancelCaption);
        }

        // OK defaults to the ok string resource and is replaced when okayCaption is non-empty.
        okay.setText(Resource.toString(R.string.ok));
        if (!StringUtils.isEmptyOrNull(okayCaption)) {
            okay.setText(okayCaption);
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                if (onClickListener != null) {
                    onClickListener.onClick(new Dialog(context), DialogInterface.BUTTON_POSITIVE);
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
