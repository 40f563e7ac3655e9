package app.version;

import java.util.Set;

import k6.q_2;

public final class LibraryVersionRegistrar implements k6.e_2 {
    public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

    @Override
    public final Object a(k6.c_2 container) {
        Set libraries = ((q_2) container).g(Library.class);
        // Double-checked lazy creation. Because instance is volatile, other threads see it only
        // fully built.
        VersionConfig config = VersionConfig.instance;
        if (config == null) {
            synchronized (VersionConfig.class) {
                config = VersionConfig.instance;
                if (config == null) {
                    // Kind 0 gives a HashSet delegate, which CombinedVersionInfo reads as its
                    // extra set.
                    config = new VersionConfig(0);
                    VersionConfig.instance = config;
                }
            }
        }
        return new CombinedVersionInfo(libraries, config);
    }
}
