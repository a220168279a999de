package android.databinding;

/**
 * The component the data binding runtime passes to every binding. The app declares no binding
 * adapters that need one, so it has no methods.
 */
public interface DataBindingComponent {
}
