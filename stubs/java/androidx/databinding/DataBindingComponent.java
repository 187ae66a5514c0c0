// Stands in for androidx.databinding.DataBindingComponent (databinding-runtime, not served).
package androidx.databinding;

/**
 * Holder of binding-adapter instances. This app declares none, so it is only a parameter type.
 */
public interface DataBindingComponent {
}
