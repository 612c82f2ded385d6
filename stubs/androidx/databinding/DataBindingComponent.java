// Stand-in for the androidx data binding runtime (not served by a registry): the component handed to bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
