package client.dispatch;

/** View bindings of fragment_settings (Settings form) and actividade_setup (Start form). */
public final class SettingsBinding {
    public final Object root;
    public Object displayItem;
    public Object soundItem;
    public Object startItem;
    public Object ftpItem;
    public Object infoItem;
    public Object accessibilityItem;
    public Object systemPlusItem;
    public Object permissionItem;
    public Object packageNameInput;
    public Object shortcutButton;
    public Object optionsLayout;
    public Object classInfo;
    public Object generalSwitch;
    public Object classNameInput;
    public Object selfStartSwitch;
    public Object wxPaySwitch;
    public Object recentTaskSwitch;

    public SettingsBinding(Object root, Object displayItem, Object soundItem, Object startItem, Object ftpItem, Object infoItem,
            Object accessibilityItem, Object systemPlusItem, Object permissionItem) {
        this.root = root;
        this.displayItem = displayItem;
        this.soundItem = soundItem;
        this.startItem = startItem;
        this.ftpItem = ftpItem;
        this.infoItem = infoItem;
        this.accessibilityItem = accessibilityItem;
        this.systemPlusItem = systemPlusItem;
        this.permissionItem = permissionItem;
    }

    public SettingsBinding(Object root, Object packageNameInput, Object shortcutButton, Object optionsLayout, Object classInfo,
            Object generalSwitch, Object classNameInput, Object selfStartSwitch, Object wxPaySwitch, Object recentTaskSwitch) {
        this.root = root;
        this.packageNameInput = packageNameInput;
        this.shortcutButton = shortcutButton;
        this.optionsLayout = optionsLayout;
        this.classInfo = classInfo;
        this.generalSwitch = generalSwitch;
        this.classNameInput = classNameInput;
        this.selfStartSwitch = selfStartSwitch;
        this.wxPaySwitch = wxPaySwitch;
        this.recentTaskSwitch = recentTaskSwitch;
    }
}
