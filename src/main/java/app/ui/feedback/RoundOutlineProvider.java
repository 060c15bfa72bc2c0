package app.ui.feedback;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.heytap.wearable.support.widget.HeyImageButton;
import com.heytap.wearable.support.widget.HeyRoundImageAntiAlias;

public final class RoundOutlineProvider  extends ViewOutlineProvider {
    public final int mode;
    public final ImageView image;

    /**
     * 이미지의 그림자에 파라미터로 넘긴다.
     * @param imageView 원으로 자를 대상
     * @param mode 0, 1: 원형 이미지, 그 외: 이미지 버튼
     */
    public RoundOutlineProvider(ImageView imageView, int mode) {
        this.mode = mode;
        this.image = imageView;
    }

    /**
     * 원, 사각 등 처리한다 View 에 의해 자리 표시자의 모양을 조작한다
     * @param view 자리 표시자에 대한 윤곽선을 지정한다. getWidth()[getHeight()] 등으로 쓴다<br>
     * @param outline setOval(crop 된 이미지 왼쪽, crop 이미지 위쪽, width, height)<br>
     */
    @Override
    public final void getOutline(View view, Outline outline) {
        // Modes 0 and 1 both clip to an oval the size of the image, and both require a
        // HeyRoundImageAntiAlias.
        switch (this.mode) {
            case 0:
                HeyRoundImageAntiAlias roundImage = (HeyRoundImageAntiAlias) this.image;
                outline.setOval(0, 0, roundImage.getWidth(), roundImage.getHeight());
                return;
            case 1:
                roundImage = (HeyRoundImageAntiAlias) this.image;
                outline.setOval(0, 0, roundImage.getWidth(), roundImage.getHeight());
                return;
            default:
                HeyImageButton button = (HeyImageButton) this.image;
                if (button.shapeType == 1) {
                    // The corner radius is half the height, giving a pill shape: 120 by 48 yields
                    // radius 24. Here the bounds come from view, but for the oval they come from
                    // the button.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2);
                } else {
                    outline.setOval(0, 0, button.getWidth(), button.getHeight());
                }
        }
    }
}
