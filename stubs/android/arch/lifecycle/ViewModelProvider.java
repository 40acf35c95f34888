// Stand-in for android.arch.lifecycle:viewmodel's ViewModelProvider (not served): gives the store's
// view model of a class, made by the factory the first time.
package android.arch.lifecycle;

public class ViewModelProvider {

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        // The library rejects local and anonymous classes; this stub does not.
        String key = "android.arch.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        ViewModel model = store.get(key);
        if (modelClass.isInstance(model)) {
            return (T) model;
        }
        T created = factory.create(modelClass);
        store.put(key, created);
        return created;
    }
}
