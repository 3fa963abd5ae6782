// Stand-in for the kankan wheel widget (kankan.wheel.widget), written for this app.
package kankan.wheel.widget;

/** Told when a wheel's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
