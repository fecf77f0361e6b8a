package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;

/** Stand-in for Forge 1.8.9-1.12.2's ReflectionHelper: the first declared field found under the names given. */
public class ReflectionHelper {

    public static Field findField(Class<?> type, String... names) {
        for (String name : names) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // try the next name
            }
        }
        throw new IllegalArgumentException("no field " + String.join("/", names) + " in " + type.getName());
    }
}
