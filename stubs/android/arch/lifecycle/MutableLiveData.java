// Stand-in for android.arch.lifecycle:livedata-core's MutableLiveData (not served): LiveData with
// public setters, as the support library calls it.
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
