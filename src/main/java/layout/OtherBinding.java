/*
 * Holds the root and the items and switches of the actividade_other screen, each typed Object and
 * assigned once in the constructor.
 */
package layout;

/** View binding of actividade_other. */
public final class OtherBinding {
    public final Object root;
    public final Object item;
    public final Object touchesSwitch;
    public final Object lowPowerSwitch;
    public final Object noDisturbSwitch;
    public final Object magnificationSwitch;
    public final Object wxkidsItem;

    /**
     * Parameters come in field order; all are Object, so a misordered call still compiles.
     */
    public OtherBinding(Object root, Object item, Object touchesSwitch, Object lowPowerSwitch, Object noDisturbSwitch,
            Object magnificationSwitch, Object wxkidsItem) {
        this.root = root;
        this.item = item;
        this.touchesSwitch = touchesSwitch;
        this.lowPowerSwitch = lowPowerSwitch;
        this.noDisturbSwitch = noDisturbSwitch;
        this.magnificationSwitch = magnificationSwitch;
        this.wxkidsItem = wxkidsItem;
    }
}
