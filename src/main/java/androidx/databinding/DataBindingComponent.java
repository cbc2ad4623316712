package androidx.databinding;

/**
 * Holds instance binding adapters. This app has none, so the interface is empty.
 */
public interface DataBindingComponent {
}
