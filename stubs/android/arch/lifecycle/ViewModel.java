// Stand-in for android.arch.lifecycle:viewmodel's ViewModel (not served).
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
