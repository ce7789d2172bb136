package androidx.databinding;

/**
 * The binding component type that the binding classes take. The data binding compiler writes it
 * for an app; this app's layouts use no binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
