package compat;

/** View animation listener without the view argument (library copy). */
public interface AnimatorListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();
}
