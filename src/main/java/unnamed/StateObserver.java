/*
 * Base for observable state that notifies registered listeners through weak references, so a
 * listener can be garbage collected while still registered. It also holds a utility object built
 * from the application context.
 */
package unnamed;

import com.st.calculator.MainApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class StateObserver {

    public interface StateListener {
        void onChanged();
    }

    /**
     * Cleared references are never removed from this list; notification just skips them.
     */
    private List<WeakReference<StateListener>> listeners = new ArrayList<>();

    protected com.snail.utilsdk.Utils utils;

    protected StateObserver() {
        utils = com.snail.utilsdk.UtilsFactory.create(MainApp.getAppContext());
    }

    public void notifyListeners(){
        if(listeners == null || listeners.size() == 0){
            return;
        }
        for (WeakReference<StateListener> listener : listeners) {
            StateListener stateListener = listener.get();
            if(stateListener != null){
                stateListener.onChanged();
            }
        }
    }

    /**
     * 添加监听
     */
    public void addListener(StateListener listener, boolean forceNotified){
        if(listener == null){
            return;
        }

        // Duplicates are matched by equals against listeners that are still alive; a repeated
        // listener is ignored and not notified again, even with forceNotified.
        boolean has = false;
        for (WeakReference<StateListener> stateListenerWeakReference : listeners) {
            StateListener stateListener = stateListenerWeakReference.get();
            if(stateListener!= null && stateListener.equals(listener)){
                has = true;
                break;
            }
        }
        if(!has){
            // Callers must keep their own strong reference, or the listener may vanish before the
            // next notification.
            listeners.add(new WeakReference<StateListener>(listener));
            if(forceNotified){
                listener.onChanged();
            }
        }
    }
}
