// Stand-in for the kankan wheel widget (kankan.wheel.widget), written for this app.
package kankan.wheel.widget.adapters;

/** The items of a wheel: how many, and the text of each. */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
