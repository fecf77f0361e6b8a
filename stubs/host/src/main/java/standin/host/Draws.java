package standin.host;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in's drawing surface: every draw call that reaches it is kept as one line
 * (kind, texture or sprite, x, y, u, v, width, height, text, and the colour in force as
 * AARRGGBB), with the loader's notes ("start ...", "hook ...") in the order they happen.
 */
public final class Draws {

    private static final List<String> LINES = new ArrayList<>();
    private static float red = 1.0F;
    private static float green = 1.0F;
    private static float blue = 1.0F;
    private static float alpha = 1.0F;

    private Draws() {
    }

    public static synchronized void reset() {
        LINES.clear();
        color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public static synchronized List<String> lines() {
        return new ArrayList<>(LINES);
    }

    /** A loader or hook note, e.g. "start @Mod dev.example.Mod". */
    public static synchronized void note(String line) {
        LINES.add(line);
    }

    /** The colour (shader colour / GL colour) in force for the draws that follow. */
    public static synchronized void color(float r, float g, float b, float a) {
        red = r;
        green = g;
        blue = b;
        alpha = a;
    }

    /** A textured quad in the colour in force. */
    public static void blit(String texture, double x, double y, double u, double v, double w, double h) {
        blit(texture, x, y, u, v, w, h, 0xFFFFFFFF);
    }

    /** A textured quad tinted with argb, times the colour in force. */
    public static synchronized void blit(String texture, double x, double y, double u, double v,
            double w, double h, int argb) {
        LINES.add("blit " + texture + " x=" + num(x) + " y=" + num(y) + " u=" + num(u) + " v=" + num(v)
                + " w=" + num(w) + " h=" + num(h) + " color=" + inForce(argb));
    }

    /** An atlas sprite, tinted with argb, times the colour in force. */
    public static synchronized void sprite(String sprite, double x, double y, double w, double h, int argb) {
        LINES.add("sprite " + sprite + " x=" + num(x) + " y=" + num(y) + " w=" + num(w) + " h=" + num(h)
                + " color=" + inForce(argb));
    }

    /** A filled rectangle from (x1, y1) to (x2, y2). */
    public static synchronized void fill(double x1, double y1, double x2, double y2, int argb) {
        LINES.add("fill x=" + num(Math.min(x1, x2)) + " y=" + num(Math.min(y1, y2))
                + " w=" + num(Math.abs(x2 - x1)) + " h=" + num(Math.abs(y2 - y1))
                + " color=" + hex(argb));
    }

    /** A string drawn by the font renderer in its own colour. */
    public static synchronized void text(String text, double x, double y, int argb) {
        LINES.add("text \"" + text + "\" x=" + num(x) + " y=" + num(y) + " color=" + hex(argb));
    }

    private static String inForce(int argb) {
        int a = Math.round(((argb >>> 24) & 0xFF) * alpha);
        int r = Math.round(((argb >>> 16) & 0xFF) * red);
        int g = Math.round(((argb >>> 8) & 0xFF) * green);
        int b = Math.round((argb & 0xFF) * blue);
        return hex((clamp(a) << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b));
    }

    private static int clamp(int channel) {
        return Math.max(0, Math.min(255, channel));
    }

    private static String hex(int argb) {
        return String.format(Locale.ROOT, "%08X", argb);
    }

    private static String num(double value) {
        if (value == Math.rint(value)) {
            return Long.toString((long) value);
        }
        return String.format(Locale.ROOT, "%.2f", value).replaceAll("0+$", "");
    }
}
