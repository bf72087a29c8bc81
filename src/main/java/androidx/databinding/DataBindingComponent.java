package androidx.databinding;

/**
 * The component that the data-binding compiler writes for each app; this app declares no binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
