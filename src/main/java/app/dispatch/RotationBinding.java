/*
 * Two layouts share one class. Each constructor fills its own set of fields and leaves the other
 * form's fields null, so any code reading a binding must know which form was built. Only root is
 * final and always set.
 */
package app.dispatch;

/** View bindings of fragment_mine (Mine form) and activity_rotation (Rotation form). */
public final class RotationBinding {
    public final Object root;
    public Object primaryItem;
    public Object minorItem;
    public Object firstSwitchItem;
    public Object secondSwitchItem;
    public Object rotation0Button;
    public Object rotation90Button;
    public Object rotation180Button;
    public Object rotation270Button;
    public Object rotationGroup;

    /**
     * Mine form: two plain items and two switch items.
     */
    public RotationBinding(Object root, Object primaryItem, Object minorItem, Object firstSwitchItem, Object secondSwitchItem) {
        this.root = root;
        this.primaryItem = primaryItem;
        this.minorItem = minorItem;
        this.firstSwitchItem = firstSwitchItem;
        this.secondSwitchItem = secondSwitchItem;
    }

    /**
     * Rotation form: one button per rotation, plus the group that holds them.
     */
    public RotationBinding(Object root, Object rotation0Button, Object rotation90Button, Object rotation180Button, Object rotation270Button,
            Object rotationGroup) {
        this.root = root;
        this.rotation0Button = rotation0Button;
        this.rotation90Button = rotation90Button;
        this.rotation180Button = rotation180Button;
        this.rotation270Button = rotation270Button;
        this.rotationGroup = rotationGroup;
    }
}
