package app.core;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/** Picks files by name. Kind 0 takes the CPU entries cpu0, cpu1, ... */
public final class NameFilter implements FileFilter {
    public static final Pattern CPU = Pattern.compile("cpu[0-9]+");
    public final int kind;

    public NameFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        switch (this.kind) {
            case 0:
            default:
                return CPU.matcher(file.getName()).matches();
        }
    }
}
