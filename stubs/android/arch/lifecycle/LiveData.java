// Stand-in for android.arch.lifecycle:livedata-core, which no registry serves: only the members that
// the support library's LoaderManagerImpl calls. Observers get each new value while their owner is
// at least started.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private T value;

    /**
     * Unlike the library, this stub does not follow the owner's lifecycle: nothing is delivered
     * when the owner starts later, and observers stay after it is destroyed.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        boolean wasInactive = observers.isEmpty();
        observers.put(observer, owner);
        if (wasInactive) {
            onActive();
        }
        if (value != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        if (observers.remove(observer) != null && observers.isEmpty()) {
            onInactive();
        }
    }

    protected void setValue(T newValue) {
        value = newValue;
        for (Map.Entry<Observer<? super T>, LifecycleOwner> entry : observers.entrySet()) {
            if (entry.getValue().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                entry.getKey().onChanged(newValue);
            }
        }
    }

    protected void postValue(T newValue) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(newValue));
    }

    public T getValue() {
        return value;
    }

    public boolean hasActiveObservers() {
        return !observers.isEmpty();
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
