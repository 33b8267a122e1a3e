// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding runtime, not served): the app defines no binding adapters of its own.
package androidx.databinding;

public interface DataBindingComponent {
}
