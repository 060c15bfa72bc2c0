/*
 * The defaults keep latestVersion and notes non-null when the JSON lacks them; url stays null.
 */
package app.settings;

/** The update page's JSON, filled by fastjson2 (keys = field names). */
public final class SettingsState {
    public String latestVersion = "";
    public String notes = "";
    public boolean forced;
    public String url;
    public boolean finishOnOpen;
}
