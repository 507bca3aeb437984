// Stand-in for androidx.databinding's binding component (databinding-runtime is not served).
package androidx.databinding;

public interface DataBindingComponent {
}
