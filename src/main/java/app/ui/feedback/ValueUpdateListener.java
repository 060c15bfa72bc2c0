package app.ui.feedback;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.View;

import com.heytap.wearable.support.widget.HeyNumberPicker;
import com.heytap.wearable.support.widget.pageindicator.HeyPageIndicator;

/**
 * {@link com.heytap.wearable.support.widget.HeyNumberPicker}
 * {@link com.heytap.wearable.support.widget.pageindicator.HeyPageIndicator}
 * [android.animation.ValueAnimator.AnimatorUpdateListener] Animation Events 에 대한 콜백의 인터페이스 구현한다
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View view;

    // 인스턴스 했을 때의 0, 1 로 나눈다.
    public ValueUpdateListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    /**
     * @param valueAnimator 속성 애니메이션 엔진의 타이밍 계산에 대한 간단한 애니메이션 클래스
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Mode 0 requires an Integer-valued animator on a HeyNumberPicker. Other modes require a
        // Float-valued one on a HeyPageIndicator.
        switch (this.mode) {
            case 0:
                int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                HeyNumberPicker numberPicker = (HeyNumberPicker) this.view;
                numberPicker.animatedValue = animatedValue;
                numberPicker.postInvalidate();
                return;
            default:
                float fraction = (Float) valueAnimator.getAnimatedValue();
                HeyPageIndicator heyPageIndicator = (HeyPageIndicator) this.view;
                // While traceStopped is set, updates stop entirely.
                if (!heyPageIndicator.traceStopped) {
                    float startLeft = heyPageIndicator.traceStartLeft;
                    float leftDistance = startLeft - heyPageIndicator.traceEndLeft;
                    float startRight = heyPageIndicator.traceStartRight;
                    float rightDistance = startRight - heyPageIndicator.traceEndRight;
                    // Each edge moves from its start toward its end by the fraction. For example,
                    // traceStartLeft = 10, traceEndLeft = 40 and fraction 0.5 give newLeft 25.
                    float newLeft = startLeft - (leftDistance * fraction);
                    RectF rect = heyPageIndicator.traceRect;
                    float currentRight = rect.right;
                    float spacing = heyPageIndicator.dotSize;
                    // newLeft is capped at rect.right minus dotSize, which keeps at least dotSize
                    // between the edges.
                    float maxLeft = currentRight - spacing;
                    if (newLeft > maxLeft) {
                        newLeft = maxLeft;
                    }
                    float newRight = startRight - (rightDistance * fraction);
                    float minRight = rect.left + spacing;
                    if (newRight < minRight) {
                        newRight = minRight;
                    }
                    // With moveBothEdges set, both edges move. Otherwise moveRightEdge selects
                    // whether only the right edge or only the left edge moves.
                    if (!heyPageIndicator.moveBothEdges) {
                        if (heyPageIndicator.moveRightEdge) {
                            rect.right = newRight;
                        } else {
                            rect.left = newLeft;
                        }
                    } else {
                        rect.left = newLeft;
                        rect.right = newRight;
                    }
                    heyPageIndicator.invalidate();
                    return;
                }
                return;
        }
    }
}
