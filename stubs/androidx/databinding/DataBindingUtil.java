// Stand-in for androidx.databinding.DataBindingUtil: finds the binding class of a layout through the
// app's mappers (the build's generated merged mapper, here named by the one module that has bindings).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static final String[] MAPPERS = {"com.dalveren.foody.voip.DataBinderMapperImpl"};
    private static List<DataBinderMapper> mappers;
    private static DataBindingComponent defaultComponent;

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent component) {
        defaultComponent = component;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) bind(component, view, layoutId);
    }

    public static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        throw new IllegalStateException("no binding class for layout " + layoutId);
    }

    private static synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            mappers = new ArrayList<>();
            for (String name : MAPPERS) {
                try {
                    DataBinderMapper mapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
                    mappers.add(mapper);
                    mappers.addAll(mapper.collectDependencies());
                } catch (ReflectiveOperationException ignored) {
                    // that module is not in this build
                }
            }
        }
        return mappers;
    }
}
