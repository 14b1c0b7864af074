package androidx.databinding;

/**
 * The data-binding component interface, normally generated with the app's bindings. The runtime is
 * compiled against it but does not ship it. The app's binding adapters are all static, so it has no
 * members.
 */
public interface DataBindingComponent {
}
