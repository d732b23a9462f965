/*
 * Launches one screen in a Robolectric test and prints the public components it finds. launch
 * takes the package-qualified class for a given screen name, or else the first activity answering
 * a MAIN intent with the LAUNCHER category, then drives that activity through Robolectric's setup
 * lifecycle; ToolsTest and WriteTest start every screen this way. start prints the title and each
 * public Component field, adding the text of views that are TextViews, and can save a PNG of the
 * window.
 */
package io.zaldatec.kamaravichow.Spyboy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Starts a screen under Robolectric as Android does and prints what it shows:
 * {@code mvn test -Dtest=Launch [-Dscreen=Write] [-Dpng=screen.png]}. Without -Dscreen it starts
 * the manifest's launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Starts the named screen, or the manifest's launcher when the name is null. */
    static Activity launch(String screen) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // For screen Write this gives io.zaldatec.kamaravichow.Spyboy.Write; with null, get(0)
        // throws IndexOutOfBoundsException if no activity answers the launcher intent.
        String name = screen != null ? Launch.class.getPackage().getName() + "." + screen
                : app.getPackageManager().queryIntentActivities(
                        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0).get(0).activityInfo.name;
        Intent intent = new Intent().setClassName(app, name);
        // asSubclass throws ClassCastException for a class that is not an Activity, and setup runs
        // create, start and resume, so the screen's components exist before the activity is
        // returned.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch(System.getProperty("screen"));
        System.out.println("Screen " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        for (Field field : screen.getClass().getDeclaredFields()) {
            // Only public fields are read, since get on a private one would throw
            // IllegalAccessException; null fields fail the instanceof test and are skipped.
            if (Modifier.isPublic(field.getModifiers()) && field.get(screen) instanceof Component) {
                Object component = field.get(screen);
                // Components without a view, such as the activity starter, are printed without
                // text.
                View view = component instanceof AndroidViewComponent ? ((AndroidViewComponent) component).getView() : null;
                System.out.println("  " + field.getName() + " (" + component.getClass().getSimpleName() + ")"
                        + (view instanceof TextView ? ": \"" + ((TextView) view).getText() + "\"" : ""));
            }
        }
        String png = System.getProperty("png");
        if (png != null) {
            View decor = screen.getWindow().getDecorView();
            // createBitmap throws IllegalArgumentException if the decor view has zero width or
            // height, so this relies on setup having laid the window out.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png);
        }
    }
}
