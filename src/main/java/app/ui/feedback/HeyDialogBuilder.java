/*
 * Builds a HeyDialog from DialogParams that the caller fills in first. create inflates hey_dialog
 * and puts the content into the view stub in a way chosen by styleType and contentLayout. It then
 * builds a button row: two buttons when both title and message are set, otherwise one, with a
 * different layout on round screens. It wires the buttons to DialogButtonClick and
 * DialogDismissClick and places the row according to styleType. Those click handlers read params
 * when a button is clicked, so listeners changed after create still take effect.
 */
package app.ui.feedback;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wearable.ActionRunnable;
import com.heytap.wearable.support.widget.HeyScrollView;
import com.heytap.wearable.support.widget.HeyShapeButton;
import com.heytap.wearable.support.widget.HeyStateView;
import com.dorderia.owplus.R;
import util.ContextMerger;

public final class HeyDialogBuilder {

    /**
     * Shared with the click handlers created in create, which read its listeners again on every
     * click.
     */
    public final DialogParams params;

    public HeyDialogBuilder(Context context) {
        DialogParams params = new DialogParams();
        // -1 is the default style: content goes straight into the stub, scroll setup is skipped,
        // and the button row is appended to mContainer.
        params.styleType = -1;
        params.context = context;
        this.params = params;
        ContextMerger.shouldTintTitle(context);
    }

    /**
     * Each call builds a new dialog and overwrites params.buttonLayout, so params must be complete
     * before calling.
     */
    public final HeyDialog create() {
        DialogParams params = this.params;
        HeyDialog dialog = new HeyDialog(params.context);
        // requestFeature must run before setContentView, which is why it comes first.
        dialog.getWindow().requestFeature(11);
        dialog.setContentView(R.layout.hey_dialog);
        LinearLayout mContainer = (LinearLayout) dialog.findViewById(R.id.mContainer);
        ViewStub stub = (ViewStub) dialog.findViewById(R.id.viewStub);

        // Set Animation
        dialog.getWindow().setWindowAnimations(R.style.HeyAnimDialog);

        // Prepare Content View(Default one)
        if (params.contentLayout > 0 && params.styleType != 3 && params.styleType != 4 && params.styleType != 5) {
            // Styles other than 3, 4 and 5 inflate contentLayout itself into the stub. When
            // contentLayout is 0 or less, no branch inflates any content.
            stub.setLayoutResource(params.contentLayout);
            stub.inflate();
            // Title setup is skipped when contentLayout has no tv_title view.
            TextView title = mContainer.findViewById(R.id.tv_title);
            if (title != null) {
                title.setText(null);
                if (ContextMerger.shouldTintTitle(params.context)) {
                    title.setTextColor(params.context.getResources().getColor(R.color.ui_color_grey_87));
                }
                title.post(new ActionRunnable(3, title));
            }
            if (!TextUtils.isEmpty(null)) {
                TextView msg = mContainer.findViewById(R.id.tv_message);
                if (msg != null) {
                    msg.setText(null);
                }
            }
            if (!TextUtils.isEmpty(null)) {
                TextView summary = mContainer.findViewById(R.id.tv_summary);
                if (summary != null) {
                    summary.setText(null);
                }
            }

            // Enable Scroll for default one
            if (params.styleType >= 0) {
                // Only styleType 0 or above reaches this, so the default of -1 leaves any scroll
                // view untouched.
                HeyScrollView scrollView = mContainer.findViewById(R.id.scrollview);
                if (scrollView != null) {
                    scrollView.setEnableOverScroll(true);
                    scrollView.setScrollbarPaddingTop(params.context.getResources().getDimensionPixelOffset(R.dimen.hey_sp_24));
                }
            }
        } else {
            // Prepare Dialog with StateView.
            if (params.styleType == 3 && params.contentLayout > 0) {
                // Style 3 wraps contentLayout in hey_alert_content_frame and inflates it inside
                // customPanel.
                stub.setLayoutResource(R.layout.hey_alert_content_frame);
                stub.inflate();
                LinearLayout content = mContainer.findViewById(R.id.customPanel);
                View.inflate(params.context, params.contentLayout, content);
            } else if ((params.styleType == 4 || params.styleType == 5) && params.contentLayout > 0) {
                stub.setLayoutResource(R.layout.hey_alert_content_frame);
                stub.inflate();
                LinearLayout content = mContainer.findViewById(R.id.customPanel);
                View.inflate(params.context, params.contentLayout, content);
                // For styles 4 and 5, contentLayout must contain a HeyStateView with id hsv;
                // otherwise this lookup gives null and the next call throws. The state view shows
                // title as its button text and uses positiveListener.
                HeyStateView sv = content.findViewById(R.id.hsv);
                sv.setStyleType(params.styleType);
                sv.setIcon(null);
                sv.setContentText(null);
                sv.setSummaryText(null);
                sv.setButtonTextWithListener(params.title, params.positiveListener);
                sv.hideImageButton(params.positiveListener);
            }
        }

        // Prepare Buttons
        ContextMerger.refreshStyle(params.context);
        // Two buttons are built only when both title and message are non-empty. title then labels
        // btn2, the positive button, and message labels btn1, the negative one.
        boolean needButtons = !TextUtils.isEmpty(params.title) && !TextUtils.isEmpty(params.message);
        if (needButtons) {
            Context context = params.context;
            String title = params.title;
            View.OnClickListener positive = params.positiveListener;
            String message = params.message;
            View.OnClickListener negative = params.negativeListener;
            RelativeLayout button_layout;
            if (context.getResources().getConfiguration().isScreenRound()) {
                Paint textPaint = new Paint();
                textPaint.setTextSize(context.getResources().getDimensionPixelOffset(R.dimen.hey_sp_20));
                int i = context.getResources().getDimensionPixelOffset(R.dimen.hey_dp_30);
                // The longer string by character count is measured, and title wins ties. For
                // example, title "OK" and message "Cancel" measures "Cancel". If its pixel width
                // at hey_sp_20 is at most hey_dp_30, the ellipsis layout is used; otherwise the
                // two-line layout is.
                int textLength = (int) textPaint.measureText(title.length() >= message.length() ? title : message);
                button_layout = (RelativeLayout) View.inflate(context,
                        textLength <= i ? R.layout.button_layout_ellipsis : R.layout.button_layout_two_line, null);

                TextView overtimeTv = button_layout.findViewById(R.id.btn1);
                overtimeTv.setText(message);
                // The listeners set on btn1 and btn2 here are replaced further down, when the
                // buttons are wired to the dialog click handlers.
                overtimeTv.setOnClickListener(negative);
                TextView signInTv = button_layout.findViewById(R.id.btn2);
                signInTv.setText(title);
                signInTv.setOnClickListener(positive);
            } else {
                int screen_padding = context.getResources().getDimensionPixelOffset(R.dimen.hey_dp_12);
                int half_space = context.getResources().getDimensionPixelOffset(R.dimen.hey_dp_25);
                int margin = context.getResources().getDimensionPixelOffset(R.dimen.hey_dp_56);
                button_layout = new RelativeLayout(context);
                button_layout.setPadding(screen_padding, half_space, screen_padding, half_space);
                button_layout.setId(R.id.rl_buttonGroup);
                HeyShapeButton negative_tv = new HeyShapeButton(context, null);
                negative_tv.setTextAppearance(context, R.style.HeyAlertDialog_Button_Text);
                negative_tv.setId(R.id.btn1);
                negative_tv.setText(message);
                negative_tv.setOnClickListener(negative);
                // -1 is MATCH_PARENT, so each button spans the row at a height of hey_dp_48.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, context.getResources().getDimensionPixelSize(R.dimen.hey_dp_48));
                button_layout.addView(negative_tv, lp);
                HeyShapeButton positive_tv = new HeyShapeButton(context, null);
                positive_tv.setTextAppearance(context, R.style.HeyAlertDialog_Button_Text);
                positive_tv.setText(title);
                positive_tv.setId(R.id.btn2);
                positive_tv.setOnClickListener(positive);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-1, context.getResources().getDimensionPixelSize(R.dimen.hey_dp_48));
                lp2.setMargins(0, margin, 0, 0);
                // Rule 3 is RelativeLayout.BELOW, so btn2 sits under btn1, separated by the
                // hey_dp_56 top margin.
                lp2.addRule(3, R.id.btn1);
                button_layout.addView(positive_tv, lp2);
            }
            params.buttonLayout = button_layout;
        } else {
            // Single button
            Context context = params.context;
            // This branch also covers a null or empty title, in which case the single button shows
            // no text.
            String title = params.title;
            View.OnClickListener positive = params.positiveListener;
            RelativeLayout button_layout;
            if (context.getResources().getConfiguration().isScreenRound()) {
                // The round layout must contain a view with id btn2, because the wiring below
                // looks it up.
                button_layout = (RelativeLayout) View.inflate(context, R.layout.button_layout_one_btn, null);
                TextView positive_tv = button_layout.findViewById(R.id.btn2);
                positive_tv.setText(title);
                positive_tv.setOnClickListener(positive);
            } else {
                button_layout = new RelativeLayout(context);
                int half_space = context.getResources().getDimensionPixelOffset(R.dimen.hey_dp_25);
                int screen_padding = context.getResources().getDimensionPixelOffset(R.dimen.hey_dp_12);
                button_layout.setId(R.id.rl_buttonGroup);
                HeyShapeButton positive_tv = new HeyShapeButton(context, null);
                positive_tv.setTextAppearance(R.style.HeyAlertDialog_Button_Black_Text);
                positive_tv.setId(R.id.btn2);
                positive_tv.setText(title);
                positive_tv.setOnClickListener(positive);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, context.getResources().getDimensionPixelSize(R.dimen.hey_dp_48));
                button_layout.setPadding(screen_padding, half_space, screen_padding, half_space);
                button_layout.addView(positive_tv, lp);
            }
            params.buttonLayout = button_layout;
        }

        // Add buttons to the Dialog
        ContextMerger.refreshStyle(params.context);
        // This repeats the earlier test, so the wiring matches the row that was built. btn2 always
        // gets DialogButtonClick, and btn1 gets DialogDismissClick only when it exists.
        if (!TextUtils.isEmpty(params.title) && !TextUtils.isEmpty(params.message)) {
            params.buttonLayout.findViewById(R.id.btn2).setOnClickListener(new DialogButtonClick(this, dialog, 1));
            params.buttonLayout.findViewById(R.id.btn1).setOnClickListener(new DialogDismissClick(this, dialog));
        } else {
            params.buttonLayout.findViewById(R.id.btn2).setOnClickListener(new DialogButtonClick(this, dialog, 0));
        }
        // Placement depends on styleType. Style 2 inserts the row at index 3 of buttonPanel and
        // styles 1 and 3 at index 1. Styles 4 and 5 leave the row out because the state view
        // carries the button, and any other value appends it to mContainer. buttonPanel must
        // already hold at least as many children as the index, or addView throws
        // IndexOutOfBoundsException.
        if (params.styleType == 2) {
            ((LinearLayout) mContainer.findViewById(R.id.buttonPanel)).addView(params.buttonLayout, 3);
        } else if (params.styleType != 4 && params.styleType != 5) {
            if (params.styleType == 1) {
                ((LinearLayout) mContainer.findViewById(R.id.buttonPanel)).addView(params.buttonLayout, 1);
            } else if (params.styleType == 3) {
                ((LinearLayout) mContainer.findViewById(R.id.buttonPanel)).addView(params.buttonLayout, 1);
            } else {
                mContainer.addView(params.buttonLayout);
            }
        }
        // Touches that reach the window's content frame are consumed there by DialogTouchListener.
        dialog.getWindow().getDecorView().findViewById(android.R.id.content).setOnTouchListener(new DialogTouchListener(this));
        return dialog;
    }
}
