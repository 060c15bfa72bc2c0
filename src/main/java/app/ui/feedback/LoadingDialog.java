/*
 * Dialog that shows a loading indicator and an optional message, with window animations turned
 * off. onCreate inflates either a static circle view or an animated vector icon, chosen by
 * ContextMerger.isStaticLoadingMode, and hides the message view when text is empty. show starts
 * the icon; dismiss unregisters animationCallback and stops the icon. text and animationCallback
 * are read only in onCreate, so they must be set before the first show.
 */
package app.ui.feedback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorderia.owplus.R;
import util.ContextMerger;

public final class LoadingDialog extends Dialog {
    public static final int NO_ANIMATION = 0;
    public AnimatedVectorDrawable animatedIcon;
    public AnimEndCallback animationCallback;
    public boolean detached;
    public Handler handler;
    public TextView messageView;
    public String text;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        AnimatedVectorDrawable animatedVectorDrawable = this.animatedIcon;
        if (animatedVectorDrawable != null) {
            animatedVectorDrawable.unregisterAnimationCallback(this.animationCallback);
            this.animatedIcon.stop();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detached = false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492943);
        getWindow().setWindowAnimations(NO_ANIMATION);
        getWindow().getDecorView().findViewById(android.R.id.content).setOnTouchListener(new ConsumeTouchListener());
        getWindow().setBackgroundDrawableResource(2131099684);
        this.messageView = (TextView) findViewById(R.id.message);
        // In static mode animatedIcon stays null, so show and dismiss skip all icon handling.
        if (ContextMerger.isStaticLoadingMode(getContext())) {
            ((ViewStub) findViewById(R.id.loading_view_circle)).inflate();
        } else {
            ((ViewStub) findViewById(R.id.loading_view)).inflate();
            // The image's drawable must be an AnimatedVectorDrawable, or this cast throws
            // ClassCastException.
            this.animatedIcon = (AnimatedVectorDrawable) ((ImageView) findViewById(R.id.image)).getDrawable();
            AnimatedVectorDrawable animatedVectorDrawable = this.animatedIcon;
            if (animatedVectorDrawable != null) {
                animatedVectorDrawable.registerAnimationCallback(this.animationCallback);
            }
        }
        String str = this.text;
        // 표시할 텍스트가 없으면 메시지 뷰를 숨긴다
        if (TextUtils.isEmpty(str)) {
            this.messageView.setVisibility(8);
        } else {
            this.messageView.setText(str);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
    }

    @Override
    public final void show() {
        // Dialog.show runs onCreate on first use, so animatedIcon is already set when start is
        // called here.
        super.show();
        AnimatedVectorDrawable animatedVectorDrawable = this.animatedIcon;
        if (animatedVectorDrawable != null) {
            animatedVectorDrawable.start();
        }
    }
}
