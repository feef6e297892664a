// Stands in for the data binding runtime's DataBindingComponent (generated per app in a real build; none is used here).
package androidx.databinding;

public interface DataBindingComponent {
}
