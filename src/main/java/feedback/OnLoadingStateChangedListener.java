package feedback;

/** Listener type accepted (and ignored) by HeySwitch.setOnLoadingStateChangedListener. */
public interface OnLoadingStateChangedListener {
}
