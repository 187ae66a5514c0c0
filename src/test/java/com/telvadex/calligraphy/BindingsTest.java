/*
 * Inflates every generated data binding class through its static inflate method and checks that
 * each is fully wired. The classes are found by listing the compiled databinding package on disk.
 * For each one, the binding must be registered on its root view, and all of its public final View
 * fields must be non-null.
 */
package com.telvadex.calligraphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.mvp.view.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BindingsTest extends AppHarness {

    /** Every binding layout inflates through its XBinding.inflate, the runtime and the app's DataBinderMapperImpl, with its views bound. */
    @Test
    public void everyBindingLayoutBindsItsViews() throws Exception {
        // The inflater comes from a fully set-up activity, so layouts inflate with an activity
        // context and theme.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        // Needs the classes.dir system property to point at the compiled classes; if that
        // directory is missing, list returns null and the next line fails.
        String[] names = new File(System.getProperty("classes.dir"), "com/telvadex/calligraphy/databinding").list((d, n) -> n.endsWith("Binding.class"));
        // Pinning the count makes adding or removing a binding layout fail the test until this
        // number is updated.
        assertEquals(48, names.length);
        for (String name : names) {
            Class<?> type = Class.forName("com.telvadex.calligraphy.databinding." + name.replace(".class", ""));
            // inflate is static, so it is invoked with a null receiver.
            ViewDataBinding binding = (ViewDataBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            // getBinding returns the binding tagged on the root, so sameness shows that the
            // runtime and mapper registered this instance.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            for (Field field : type.getFields()) {
                // Only public final View fields are checked; other public fields of the binding
                // are skipped.
                if (View.class.isAssignableFrom(field.getType()) && Modifier.isFinal(field.getModifiers())) {
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
