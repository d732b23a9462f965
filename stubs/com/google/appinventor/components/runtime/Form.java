// Stand-in for App Inventor's runtime (the host, not served): a screen is an Activity. It holds what
// App Inventor's compiler writes into every screen: the form procedures that the screens' frames
// call by selectors 1-16, and $define, which makes the queued components, global variables and
// events once the screen is created.
package com.google.appinventor.components.runtime;

import android.app.ActionBar;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Built on a plain Activity here, whereas App Inventor's own Form extends an AppCompat-based
 * activity.
 */
public class Form extends Activity implements Component, ComponentContainer {
    private static final String LOG_TAG = "Form";

    private static Form activeForm;

    private final Map<Symbol, Object> formEnvironment = new HashMap<>();
    private final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
    /** Each as {container name, type, name, init thunk}. */
    private final List<Object[]> componentsToCreate = new ArrayList<>();
    /** Each as {name, thunk}. */
    private final List<Object[]> globalVarsToCreate = new ArrayList<>();
    /** Each as {component name, event name}. */
    private final List<Object[]> eventsToRegister = new ArrayList<>();
    private final List<Object> formDoAfterCreation = new ArrayList<>();

    private LinearLayout layout;
    private int alignHorizontal = 1;
    private int alignVertical = 1;
    private String appName;
    private int versionCode;
    private String versionName;

    public static Form getActiveForm() {
        return activeForm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeForm = this;
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        $define();
    }

    /** Closes the screen only when no BackPressed handler took the event. */
    @Override
    public void onBackPressed() {
        if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
            super.onBackPressed();
        }
    }

    /**
     * App Inventor's own Form throws UnsupportedOperationException from $define and leaves the
     * work to each generated screen's override; here the method itself creates the components,
     * then the global variables, then the events, then the after-creation thunks.
     */
    public void $define() {
        try {
            addToFormEnvironment(Symbol.valueOf(getSimpleName(this)), this);
            for (Object[] info : componentsToCreate) {
                ComponentContainer container = (ComponentContainer) lookupInFormEnvironment((Symbol) info[0]);
                Object component = Class.forName(info[1].toString()).getConstructor(ComponentContainer.class).newInstance(container);
                addToFormEnvironment((Symbol) info[2], component);
                getClass().getField(info[2].toString()).set(this, component);
                if (info[3] instanceof ModuleMethod) {
                    ((ModuleMethod) info[3]).applyN();
                }
            }
            for (Object[] var : globalVarsToCreate) {
                addToGlobalVarEnvironment((Symbol) var[0], ((ModuleMethod) var[1]).applyN());
            }
            for (Object[] event : eventsToRegister) {
                EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
            }
            for (Object thunk : formDoAfterCreation) {
                ((ModuleMethod) thunk).applyN();
            }
        } catch (Throwable e) {
            processException(e);
        }
    }

    public String getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
        Log.i(LOG_TAG, String.valueOf(message));
    }

    public void addToFormEnvironment(Symbol name, Object object) {
        formEnvironment.put(name, object);
    }

    /** The value bound to name, or false. */
    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        return formEnvironment.containsKey(name) ? formEnvironment.get(name) : defaultValue;
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        return formEnvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        globalVarEnvironment.put(name, object);
    }

    public Object lookupInGlobalVarEnvironment(Symbol name) {
        return globalVarEnvironment.get(name);
    }

    public void addToEvents(Object componentName, Object eventName) {
        eventsToRegister.add(new Object[] {componentName, eventName});
    }

    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        componentsToCreate.add(new Object[] {containerName, componentType, componentName, initThunk});
    }

    public void addToGlobalVars(Object name, Object thunk) {
        globalVarsToCreate.add(new Object[] {name, thunk});
    }

    public void addToFormDoAfterCreation(Object thunk) {
        formDoAfterCreation.add(thunk);
    }

    public void sendError(Object message) {
        Log.e(LOG_TAG, String.valueOf(message));
        Toast.makeText(this, String.valueOf(message), Toast.LENGTH_LONG).show();
    }

    public void processException(Object exception) {
        sendError(((Throwable) exception).getMessage());
    }

    /** Runs the handler bound under componentName$eventName when componentName is bound to component. */
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
            return false;
        }
        return applyHandler(lookupHandler(componentName, eventName), args);
    }

    /** Runs a handler bound under any$Type$eventName with the component and notAlreadyHandled first. */
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        Object[] handlerArgs = new Object[args.length + 2];
        handlerArgs[0] = component;
        handlerArgs[1] = notAlreadyHandled;
        System.arraycopy(args, 0, handlerArgs, 2, args.length);
        applyHandler(lookupHandler("any$" + getSimpleName(component), eventName), handlerArgs);
    }

    /** The value bound to componentName$eventName, or false. */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    private boolean applyHandler(Object handler, Object[] args) {
        if (!(handler instanceof ModuleMethod)) {
            return false;
        }
        try {
            ((ModuleMethod) handler).applyN(args);
        } catch (Throwable e) {
            processException(e);
        }
        return true;
    }

    @Override
    public Activity $context() {
        return this;
    }

    @Override
    public Form $form() {
        return this;
    }

    @Override
    public void $add(AndroidViewComponent component) {
        HVArrangement.add(layout, component);
    }

    public void AppName(String appName) {
        this.appName = appName;
    }

    public void Title(String title) {
        setTitle(title);
    }

    public void AlignHorizontal(int alignment) {
        alignHorizontal = alignment;
        layout.setGravity(HVArrangement.gravity(alignHorizontal, alignVertical));
    }

    public void AlignVertical(int alignment) {
        alignVertical = alignment;
        layout.setGravity(HVArrangement.gravity(alignHorizontal, alignVertical));
    }

    public void BackgroundColor(int argb) {
        layout.setBackgroundColor(argb);
    }

    /** "portrait", "landscape", or unspecified. */
    public void ScreenOrientation(String orientation) {
        // Only "portrait" and "landscape" are mapped; App Inventor's Form also takes names such as
        // "sensor" and "user", which all become unspecified here.
        setRequestedOrientation("portrait".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : "landscape".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void PrimaryColor(int argb) {
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setBackgroundDrawable(new ColorDrawable(argb));
        }
    }

    public void TitleVisible(boolean visible) {
        ActionBar bar = getActionBar();
        if (bar != null) {
            if (visible) {
                bar.show();
            } else {
                bar.hide();
            }
        }
    }

    public void ShowStatusBar(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void VersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void VersionName(String versionName) {
        this.versionName = versionName;
    }
}
