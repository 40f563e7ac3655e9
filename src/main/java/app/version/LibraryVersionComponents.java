package app.version;

import android.content.Context;

import k6.k_2;

public final class LibraryVersionComponents {

    public interface VersionExtractor<T> {
        String extract(T t);
    }

    /**
     * Registers a fixed, prebuilt version under Library.class, where the registrar collects all
     * such entries as a set.
     */
    public static k6.b_2<?> libraryVersion(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        k6.b_2.b_3 builder = k6.b_2.a(Library.class);
        builder.d = 1;
        builder.e = new k6.a_2(libraryVersion);
        return builder.b();
    }

    public static k6.b_2<?> libraryVersionWithContext(String libraryName, VersionExtractor<Context> provider) {
        k6.b_2.b_3 builder = k6.b_2.a(Library.class);
        builder.d = 1;
        // Context is declared on the builder because LibraryVersionFactory fetches it from the
        // container.
        builder.a(new k_2(Context.class, 1, 0));
        builder.e = new LibraryVersionFactory(libraryName, provider);
        return builder.b();
    }
}
